package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.model.Search;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads the quick search answer, an array of items, through SearchDeserializer. Items that it
 * could not read come back null and are left out.
 */
public class QuickSearchConverter implements Converter<ResponseBody, List<Search>> {

    @Override
    public List<Search> convert(ResponseBody body) throws IOException {
        ArrayList<Search> results = RetrofitAPI.objectMapper().readValue(body.byteStream(), new TypeReference<ArrayList<Search>>() {});

        results.removeAll(Collections.singleton(null));

        return results;
    }
}

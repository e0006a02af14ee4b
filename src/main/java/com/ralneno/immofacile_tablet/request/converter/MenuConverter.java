/*
 * Reads a JSON object of menus and returns its values as a list, dropping the keys.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MenuConverter implements Converter<ResponseBody, ArrayList<ImmoMenu>> {

    @Override
    public ArrayList<ImmoMenu> convert(ResponseBody body) throws IOException {

        Map<Object, ImmoMenu> map = RetrofitAPI.objectMapper().readValue(body.byteStream(), new TypeReference<Map<Object, ImmoMenu>>() {});

        // The list follows the map's iteration order. Jackson's default map type keeps keys in the
        // order they appear in the JSON.
        return new ArrayList<>(map.values());
    }
}

/*
 * Parses a JSON response whose top-level elements are entries with "id" and "text" fields into a
 * map from id to text.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class SitesConverter implements Converter<ResponseBody, Map<String, String>> {

    @Override
    public Map<String, String> convert(ResponseBody value) throws IOException {
        JsonNode node = RetrofitAPI.objectMapper().readTree(value.byteStream());

        Map<String, String> map = new HashMap<String, String>();

        for (Iterator<JsonNode> iterator = node.elements(); iterator.hasNext();) {
            JsonNode element = iterator.next();

            // Both fields are taken as text; when an id repeats, the later entry replaces the
            // earlier one.
            map.put(element.get("id").asText(), element.get("text").asText());
        }

        return map;
    }
}

/*
 * Parses a JSON response into a map from each entry's "id" to its "text" value. The entries are
 * read from the array held in the top-level "list" field.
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

public class SitesClientConverter implements Converter<ResponseBody, Map<String, String>> {
    @Override
    public Map<String, String> convert(ResponseBody value) throws IOException {

        JsonNode node = RetrofitAPI.objectMapper().readTree(value.byteStream());

        Map<String, String> map = new HashMap<String, String>();

        for (Iterator<JsonNode> iterator = node.get("list").elements(); iterator.hasNext();) {
            JsonNode element = iterator.next();

            // Both values are read as text, and a repeated id keeps the last entry's text because
            // the map overwrites earlier entries.
            map.put(element.get("id").asText(), element.get("text").asText());
        }

        return map;
    }
}

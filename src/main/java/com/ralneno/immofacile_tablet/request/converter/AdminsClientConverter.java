/*
 * Reads a JSON response whose elements each carry an "id" and a "text" field and returns a map
 * from id to text.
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

public class AdminsClientConverter implements Converter<ResponseBody, Map<String, String>> {

    @Override
    public Map<String, String> convert(ResponseBody body) throws IOException {
        JsonNode node = RetrofitAPI.objectMapper().readTree(body.byteStream());

        Map<String, String> adminsMap = new HashMap<>();

        // Jackson's elements() walks the entries of an array or the values of an object alike. If
        // an id repeats, the later element's text replaces the earlier one in the HashMap.
        Iterator<JsonNode> elements = node.elements();
        while(elements.hasNext()) {
            JsonNode element = elements.next();
            adminsMap.put(element.get("id").asText(), element.get("text").asText());
        }

        return adminsMap;
    }
}

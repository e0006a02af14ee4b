/*
 * Parses the JSON response and returns the integer in its top-level "id" field.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class IdConverter implements Converter<ResponseBody, Integer> {

    @Override
    public Integer convert(ResponseBody body) throws IOException {
        JsonNode node = new ObjectMapper().readTree(body.byteStream());
        // Jackson's asInt turns a numeric string such as "42" into 42 and yields 0 for text it
        // cannot parse.
        return node.get("id").asInt();
    }
}

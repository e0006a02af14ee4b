/*
 * Parses a JSON object of Critary values keyed by string, and returns an empty map when the
 * response is not an object.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.model.Critary;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MandatoryCritaryConverter implements Converter<ResponseBody, Map<String, Critary>> {
    @Override
    public Map<String, Critary> convert(ResponseBody body) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(body.byteStream(), "UTF-8"));

        // Mark and reset let the first character be peeked and then re-read by Jackson. Anything
        // whose first character is not '{' (an array, plain text, leading whitespace, or an empty
        // body where read returns -1) returns an empty map.
        reader.mark(1);
        int first = reader.read();

        if(first != '{') {
            body.close();
            return new HashMap<>();
        }

        reader.reset();

        ObjectMapper mapper = new ObjectMapper();
        Map<String, Critary> result = mapper.readValue(reader, new TypeReference<Map<String, Critary>>() {});

        return result;
    }
}

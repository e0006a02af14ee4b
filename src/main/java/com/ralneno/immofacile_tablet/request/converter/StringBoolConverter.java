/*
 * Reads the whole response body as UTF-8 text, turns it into a Boolean, and closes the body
 * afterwards.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringBoolConverter implements Converter<ResponseBody, Boolean> {
    @Override
    public Boolean convert(ResponseBody value) throws IOException {

        Reader reader = new InputStreamReader(value.byteStream(), Charsets.UTF_8);

        try {
            // Only "true" in any letter case gives true. "1", an empty body, or "true" followed by
            // a trailing newline all give false.
            return Boolean.parseBoolean(CharStreams.toString(reader));
        } finally {
            value.close();
        }
    }
}

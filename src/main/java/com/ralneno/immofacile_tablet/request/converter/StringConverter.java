/*
 * Returns the entire response body decoded as UTF-8 text, with no trimming or parsing.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringConverter implements Converter<ResponseBody, String> {
    @Override
    public String convert(ResponseBody value) throws IOException {

        try {
            Reader reader = new InputStreamReader(value.byteStream(), Charsets.UTF_8);

            return CharStreams.toString(reader);
        } finally {
            // The finally block closes the body on both the success path and the exception path,
            // so the connection is released even when reading fails.
            value.close();
        }
    }
}

/*
 * Reads the whole response as UTF-8 text and wraps it in a CreateProductResult, leaving any
 * parsing of that text to the result class.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.model.CreateProductResult;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CreateProductConverter implements Converter<ResponseBody, CreateProductResult> {
    @Override
    public CreateProductResult convert(ResponseBody body) throws IOException {
        try {
            return new CreateProductResult(CharStreams.toString(new InputStreamReader(body.byteStream(), Charsets.UTF_8)));
        } finally {
            body.close();
        }
    }
}

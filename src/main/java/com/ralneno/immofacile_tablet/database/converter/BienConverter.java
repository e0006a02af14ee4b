/*
 * Stores a Bien in a text column as JSON through the shared RetrofitAPI ObjectMapper. Null maps to
 * null both ways. Unlike BALConverter, any Jackson failure is rethrown as an unchecked
 * RuntimeException and so aborts the database operation.
 */
package com.ralneno.immofacile_tablet.database.converter;

import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.raizlabs.android.dbflow.annotation.TypeConverter;

import java.io.IOException;

@TypeConverter
public class BienConverter extends com.raizlabs.android.dbflow.converter.TypeConverter<String, Bien> {

    @Override
    public String getDBValue(Bien model)  {
        try {
            // Writes a Bien built with new Bien(model), not the model object itself.
            return model != null ? RetrofitAPI.objectMapper().writeValueAsString(new Bien(model)) : null;
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Bien getModelValue(String data) {
        try {
            return data != null ? RetrofitAPI.objectMapper().readValue(data, Bien.class) : null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

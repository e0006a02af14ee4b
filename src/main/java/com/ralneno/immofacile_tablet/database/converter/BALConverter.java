/*
 * Stores a BAL in a text column as JSON, using the shared ObjectMapper from RetrofitAPI in both
 * directions. A failure to write or read is reported through Error.report, and the conversion then
 * yields null instead of throwing.
 */
package com.ralneno.immofacile_tablet.database.converter;

import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;

public class BALConverter extends TypeConverter<String, BAL> {

    @Override
    public String getDBValue(BAL model) {
        try {
            return RetrofitAPI.objectMapper().writeValueAsString(model);
        } catch (JsonProcessingException e) {
            com.ralneno.immofacile_tablet.util.Error.report(e);
            return null;
        }
    }

    @Override
    public BAL getModelValue(String data) {
        // A null column value gives null without calling Jackson. Unreadable JSON also ends in
        // null, after the report.
        if (data != null) {
            try {
                return RetrofitAPI.objectMapper().readValue(data, BAL.class);
            } catch (IOException e) {
                com.ralneno.immofacile_tablet.util.Error.report(e);
            }
        }
        return null;
    }
}

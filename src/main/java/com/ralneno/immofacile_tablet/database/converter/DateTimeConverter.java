/*
 * Stores a Joda DateTime as a Long of epoch milliseconds, and null as null.
 */
package com.ralneno.immofacile_tablet.database.converter;

import com.raizlabs.android.dbflow.annotation.TypeConverter;

import org.joda.time.DateTime;

@TypeConverter
public class DateTimeConverter extends com.raizlabs.android.dbflow.converter.TypeConverter<Long, DateTime> {

    @Override
    public Long getDBValue(DateTime model) {
        return model != null ? model.getMillis() : null;
    }

    @Override
    public DateTime getModelValue(Long data) {
        // The instant is rebuilt in the JVM's default time zone, so the original zone is not kept.
        return data != null ? new DateTime(data) : null;
    }
}

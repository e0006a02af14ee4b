/*
 * Lets DBFlow store android.net.Uri values in a String column. getDBValue writes the Uri's string
 * form and getModelValue parses it back with Uri.parse.
 */
package com.ralneno.immofacile_tablet.database.converter;

import android.net.Uri;

import com.raizlabs.android.dbflow.annotation.TypeConverter;

@TypeConverter
public class UriConverter extends com.raizlabs.android.dbflow.converter.TypeConverter<String, Uri> {

    /**
     * Stored as the Uri's string form; null stays null.
     */
    @Override
    public String getDBValue(Uri model) {
        return model != null ? model.toString() : null;
    }

    @Override
    public Uri getModelValue(String data) {
        return data != null ? Uri.parse(data) : null;
    }
}

/*
 * Stores a list of strings as one text value joined with ';'. For example, ["a","b"] becomes "a;b"
 * and is split back on the same character.
 */
package com.ralneno.immofacile_tablet.database.converter;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.Collections;
import java.util.List;

public class JobsConverter extends TypeConverter<String, List<String>> {

    @Override
    public String getDBValue(List<String> model) {
        return model != null ? Joiner.on(';').join(model) : null;
    }

    @Override
    public List<String> getModelValue(String data) {
        // Null stays null. An empty string gives an empty list, which is also what an empty list
        // is saved as, so both round-trip.
        return data != null ? !data.isEmpty() ? Splitter.on(';').splitToList(data) : Collections.<String>emptyList() : null;
    }
}

/*
 * Reads a JSON string into an Android Uri, treating null or empty text as no value.
 */
package com.ralneno.immofacile_tablet.json;

import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class UriDeserializer extends JsonDeserializer<Uri> {

    @Override
    public Uri deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException {

        String value = jsonParser.getValueAsString();

        // Returning null here keeps an empty string from becoming an empty Uri.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        return Uri.parse(value);
    }
}

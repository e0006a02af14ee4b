/*
 * Reads an integer sent as text. A null, an empty string or the literal XXXXXXXXXX gives null, and
 * decimal or other non-integer text makes parseInt throw NumberFormatException.
 */
package com.ralneno.immofacile_tablet.json;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class IntegerDeserializer extends JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException {
        String string = jp.getValueAsString();
        return (!TextUtils.isEmpty(string)) && (!string.equals("XXXXXXXXXX")) ? Integer.parseInt(string) : null;
    }
}

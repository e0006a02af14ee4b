/*
 * Reads a number sent as text into a Float. A null, an empty string or the literal XXXXXXXXXX
 * gives null, and other non-numeric text makes parseFloat throw NumberFormatException.
 */
package com.ralneno.immofacile_tablet.json;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class FloatDeserializer extends JsonDeserializer<Float> {
  @Override
  public Float deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    String floatStr = jp.getValueAsString();
    return (!TextUtils.isEmpty(floatStr)) && (!floatStr.equals("XXXXXXXXXX")) ? Float.parseFloat(floatStr) : null;
  }
}

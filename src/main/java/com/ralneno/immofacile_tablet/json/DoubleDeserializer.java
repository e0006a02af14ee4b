/*
 * Reads a number sent as text into a Double. A null, an empty string or the literal XXXXXXXXXX
 * gives null, and other non-numeric text makes parseDouble throw NumberFormatException.
 */
package com.ralneno.immofacile_tablet.json;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class DoubleDeserializer extends JsonDeserializer<Double> {
  @Override
  public Double deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    String doubleStr = jp.getValueAsString();
    return (!TextUtils.isEmpty(doubleStr)) && (!doubleStr.equals("XXXXXXXXXX")) ? Double.parseDouble(doubleStr) : null;
  }
}

/*
 * Reads a boolean sent as the integers 0 or 1 or as text, and returns null when nothing usable is
 * present.
 */
package com.ralneno.immofacile_tablet.json;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class BooleanDeserializer extends JsonDeserializer<Boolean> {
  @Override
  public Boolean deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    String boolStr = jp.getValueAsString();

    if (!TextUtils.isEmpty(boolStr)) {
      try {
        int boolInt = Integer.parseInt(boolStr);
        switch (boolInt) {
          case 0:
            return false;
          case 1:
            return true;
          // Other integers, such as 2, fall out of the switch and reach the null return.
          default:
        }
      } catch (NumberFormatException e) {
        // Non-numeric text goes to parseBoolean, so "TRUE" gives true and any other word gives
        // false.
        return Boolean.parseBoolean(boolStr);
      }
    }

    return null;
  }
}

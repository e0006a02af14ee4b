/*
 * Maps the operator keywords found in JSON onto Operator constants, the inverse of
 * OperatorSerializer.parse. deserialize reads the token as text and delegates to the public static
 * parse.
 */
package com.ralneno.immofacile_tablet.json;

import android.text.TextUtils;

import com.ralneno.immofacile_tablet.database.customer.entity.Operator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class OperatorDeserializer extends JsonDeserializer<Operator> {
  @Override
  public Operator deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    return parse(jp.getValueAsString());
  }

  public static Operator parse(String type) {
    // Null or empty text skips the switch, and only exact upper-case matches succeed, so "egal"
    // gives null.
    if (!TextUtils.isEmpty(type)) {
      switch (type) {
        // Keyword and constant names differ, so COMPRIS pairs with INCLUDE, CONTIENT with CONTAIN
        // and SUPERIEUR with UPPER.
        case "COMPRIS":
          return Operator.INCLUDE;
        case "CONTIENT":
          return Operator.CONTAIN;
        case "DIFFERENT":
          return Operator.DIFFERENT;
        case "EGAL":
          return Operator.EQUAL;
        case "INFERIEUR":
          return Operator.LOWER;
        case "SUPERIEUR":
          return Operator.UPPER;
        default:
          return null;
      }
    }

    return null;
  }
}

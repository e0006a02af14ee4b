/*
 * Maps the upper-case type names found in JSON onto CriteriaType constants. deserialize reads the
 * current token as text and hands it to the public static parse, so other code can convert the
 * same strings.
 */
package com.ralneno.immofacile_tablet.json;

import android.text.TextUtils;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaType;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class CriteriaTypeDeserializer extends JsonDeserializer<CriteriaType> {
  @Override
  public CriteriaType deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    return parse(jp.getValueAsString());
  }

  public static CriteriaType parse(String typeStr) {
    // Null and empty strings skip the switch and end at the null return.
    if (!TextUtils.isEmpty(typeStr)) {
      switch (typeStr) {
        case "FLAG":
          return CriteriaType.FLAG;
        case "FULLTEXT":
          return CriteriaType.FULLTEXT;
        case "MULTIPLE":
          return CriteriaType.MULTIPLE;
        case "NUMBER":
          return CriteriaType.NUMBER;
        case "TEXT":
          return CriteriaType.TEXT;
        case "UNIQUE":
          return CriteriaType.UNIQUE;
        // Matching is exact and case-sensitive, so "flag" or an unknown name gives null instead of
        // throwing.
        default:
          return null;
      }
    }

    return null;
  }
}

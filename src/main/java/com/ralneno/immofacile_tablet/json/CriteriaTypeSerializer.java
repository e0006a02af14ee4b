/*
 * Writes a CriteriaType as its upper-case name, the inverse of CriteriaTypeDeserializer.parse. The
 * static parse holds the mapping, and serialize only picks between a JSON string and JSON null.
 */
package com.ralneno.immofacile_tablet.json;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class CriteriaTypeSerializer extends JsonSerializer<CriteriaType> {
  @Override
  public void serialize(CriteriaType value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
    String typeStr = parse(value);
    // A null from parse, for a null value or an unmapped constant, becomes JSON null, not an empty
    // string.
    if (typeStr == null) {
      jgen.writeNull();
    } else {
      jgen.writeString(typeStr);
    }
  }

  public static String parse(CriteriaType type) {
    if (type == null) {
      return null;
    }

    switch (type) {
      case FLAG:
        return "FLAG";
      case FULLTEXT:
        return "FULLTEXT";
      case MULTIPLE:
        return "MULTIPLE";
      case NUMBER:
        return "NUMBER";
      case TEXT:
        return "TEXT";
      case UNIQUE:
        return "UNIQUE";
      default:
        return null;
    }
  }
}

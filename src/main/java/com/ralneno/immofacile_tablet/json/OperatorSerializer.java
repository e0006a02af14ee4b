/*
 * Writes an Operator as the keyword OperatorDeserializer.parse reads back. The static parse holds
 * the mapping, and serialize only picks between a JSON string and JSON null.
 */
package com.ralneno.immofacile_tablet.json;

import com.ralneno.immofacile_tablet.database.customer.entity.Operator;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class OperatorSerializer extends JsonSerializer<Operator> {
  @Override
  public void serialize(Operator value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
    String operatorStr = parse(value);
    // A null from parse, for a null operator or an unmapped constant, becomes JSON null rather
    // than an empty string.
    if (operatorStr == null) {
      jgen.writeNull();
    } else {
      jgen.writeString(operatorStr);
    }
  }

  public static String parse(Operator operator) {
    if (operator == null) {
      return null;
    }

    switch (operator) {
      case CONTAIN:
        return "CONTIENT";
      case DIFFERENT:
        return "DIFFERENT";
      case EQUAL:
        return "EGAL";
      case INCLUDE:
        // INCLUDE becomes COMPRIS, matching the reverse pairing in OperatorDeserializer.
        return "COMPRIS";
      case LOWER:
        return "INFERIEUR";
      case UPPER:
        return "SUPERIEUR";
      default:
        return null;
    }
  }
}

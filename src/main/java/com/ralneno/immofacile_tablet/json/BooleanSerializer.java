/*
 * Writes a Boolean as the string "1" or "0", which BooleanDeserializer maps back, and null as JSON
 * null.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class BooleanSerializer extends JsonSerializer<Boolean> {
  @Override
  public void serialize(Boolean value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
    if (value != null) {
      jgen.writeString(value ? "1" : "0");
    } else {
      jgen.writeNull();
    }
  }
}

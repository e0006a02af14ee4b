/*
 * Writes a BALUri as the string form of its wrapped Uri, the text BalUriDeserializer parses back,
 * and a null value as JSON null.
 */
package com.ralneno.immofacile_tablet.json;

import com.ralneno.immofacile_tablet.database.prospect.entity.BALUri;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class BalUriSerializer extends JsonSerializer<BALUri> {
  @Override
  public void serialize(BALUri value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
    if (value != null) {
      jgen.writeString(value.getUri().toString());
    } else {
      jgen.writeNull();
    }
  }
}

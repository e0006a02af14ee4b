/*
 * Joins a list into one comma-separated string, the form JobsDeserializer splits, or writes JSON
 * null for a null list.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.google.common.base.Joiner;

import java.io.IOException;
import java.util.List;

public class JobsSerializer extends JsonSerializer<List<String>> {
  @Override
  public void serialize(List<String> value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
    if (value != null) {
      // An element that itself contains a comma comes back as two entries after splitting.
      jgen.writeString(Joiner.on(",").join(value));
    } else {
      jgen.writeNull();
    }
  }
}

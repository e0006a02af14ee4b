/*
 * Splits a comma-separated string into a list, the inverse of JobsSerializer.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.google.common.base.Splitter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class JobsDeserializer extends JsonDeserializer<List<String>> {
  @Override
  public List<String> deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws
      IOException {
    String metiers = jsonParser.getValueAsString();

    // JSON null stays null and an empty string gives an empty list. Splitter keeps blank pieces
    // and spaces, so "a,,b" yields three entries.
    return metiers != null ? !metiers.isEmpty() ? Splitter.on(",").splitToList(metiers) : Collections.<String>emptyList() : null;
  }
}

/*
 * Writes a CustomerTypeCache as a bare JSON number taken from its type, the form
 * AltTypeDeserializer reads back.
 */
package com.ralneno.immofacile_tablet.json;

import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerTypeCache;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class AltTypeSerializer extends JsonSerializer<CustomerTypeCache> {
  @Override
  public void serialize(CustomerTypeCache value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
    // A null value is written as JSON null rather than a default number.
    if (value != null) {
      jgen.writeNumber(value.getType());
    } else {
      jgen.writeNull();
    }
  }
}

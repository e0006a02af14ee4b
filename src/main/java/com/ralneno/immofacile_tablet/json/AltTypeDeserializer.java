/*
 * Reads one JSON scalar as an integer and wraps it in a new CustomerTypeCache, reversing
 * AltTypeSerializer's bare-number output.
 */
package com.ralneno.immofacile_tablet.json;

import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerTypeCache;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class AltTypeDeserializer extends JsonDeserializer<CustomerTypeCache> {
  @Override
  public CustomerTypeCache deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    CustomerTypeCache type = new CustomerTypeCache();
    // getValueAsInt falls back to 0 when the token can't be read as an integer, so such input
    // gives type 0 instead of an error.
    type.setType(jp.getValueAsInt());
    return type;
  }
}

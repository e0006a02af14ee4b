/*
 * Writes a DateTime as "yyyy-MM-dd HH:mm:ss" text or JSON null. The pattern carries no zone, so
 * the fields print in the value's own zone, which matches what DateTimeDeserializer produces.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DateTimeSerializer extends JsonSerializer<DateTime> {
  @Override
  public void serialize(DateTime value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
    if(value != null){
      jgen.writeString(DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").print(value));
    }else{
      jgen.writeNull();
    }

  }
}

/*
 * Writes an Android Uri as a JSON object with a single "Url" field holding its string form, the
 * shape PhotosDeserializer reads back.
 */
package com.ralneno.immofacile_tablet.json.notification;

import android.net.Uri;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class PhotosSerializer extends JsonSerializer<Uri> {

    @Override
    public void serialize(Uri uri, JsonGenerator jsonGenerator, SerializerProvider provider) throws IOException{
        jsonGenerator.writeStartObject();

        jsonGenerator.writeStringField("Url",uri.toString());

        jsonGenerator.writeEndObject();
    }
}

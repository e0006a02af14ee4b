/*
 * Writes an Android Uri as its string form and a null Uri as JSON null, mirroring UriDeserializer.
 */
package com.ralneno.immofacile_tablet.json;

import android.net.Uri;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class UriSerializer extends JsonSerializer<Uri> {

    @Override
    public void serialize(Uri uri, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // When this method is called with null, it writes an explicit JSON null.
        if (uri != null) {
            jsonGenerator.writeString(uri.toString());
        } else {
            jsonGenerator.writeNull();
        }
    }
}

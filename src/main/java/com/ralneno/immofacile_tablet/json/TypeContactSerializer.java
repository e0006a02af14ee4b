/*
 * Writes a contact type as its one-letter code, the inverse of TypeContactDeserializer.parse. As a
 * result, P, L and V round-trip between JSON and the enum.
 */
package com.ralneno.immofacile_tablet.json;

import com.ralneno.immofacile_tablet.model.TypeContact;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class TypeContactSerializer extends JsonSerializer<TypeContact> {

    @Override
    public void serialize(TypeContact typeContact, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        String result = parse(typeContact);
        // A null type, or a constant that parse gives no code for, is written as JSON null rather
        // than being left out of the output.
        if (result == null) {
            jsonGenerator.writeNull();
        } else {
            jsonGenerator.writeString(result);
        }
    }

    public static String parse(TypeContact typeContact) {
        String result = null;
        if (typeContact == null) return null;

        switch (typeContact) {
            case Propriétaire:
                result = "P";
                break;
            case Locataire:
                result = "L";
                break;
            case Viager:
                result = "V";
                break;
        }

        return result;
    }
}

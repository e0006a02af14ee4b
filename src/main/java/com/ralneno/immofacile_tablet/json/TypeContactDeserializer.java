/*
 * Reads a contact type from its one-letter JSON code, mapping P, L and V to Propriétaire,
 * Locataire and Viager. parse is public, so the same mapping can also be applied to plain strings.
 */
package com.ralneno.immofacile_tablet.json;

import android.text.TextUtils;

import com.ralneno.immofacile_tablet.model.TypeContact;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class TypeContactDeserializer extends JsonDeserializer<TypeContact> {

    @Override
    public TypeContact deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        return parse(jsonParser.getValueAsString());
    }

    public static TypeContact parse(String value) {
        TypeContact result = null;

        // Null or empty text gives a null result. So does any code other than the three upper-case
        // letters, such as "p" or "X".
        if (!TextUtils.isEmpty(value)) {
            switch (value) {
                case "P":
                    result = TypeContact.Propriétaire;
                    break;
                case "L":
                    result = TypeContact.Locataire;
                    break;
                case "V":
                    result = TypeContact.Viager;
                    break;
            }
        }

        return result;
    }
}

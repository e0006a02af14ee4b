/*
 * Three contact kinds whose text form, from either toString method, equals the constant's own
 * name; JSON reading and writing go through the custom deserializer and serializer classes.
 */
package com.ralneno.immofacile_tablet.model;

import com.ralneno.immofacile_tablet.json.TypeContactDeserializer;
import com.ralneno.immofacile_tablet.json.TypeContactSerializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonDeserialize(using = TypeContactDeserializer.class)
@JsonSerialize(using = TypeContactSerializer.class)
public enum TypeContact {
    Propriétaire, Locataire, Viager;

    @Override
    public String toString() {
        return toString(this);
    }

    /**
     * Gives null for a null argument instead of throwing; every constant has a case, so the
     * instance toString above always yields a name.
     */
    public static String toString(TypeContact type) {
        if (type != null) {
            switch (type) {
                case Propriétaire:
                    return "Propriétaire";
                case Locataire:
                    return "Locataire";
                case Viager:
                    return "Viager";
            }
        }

        return null;
    }
}

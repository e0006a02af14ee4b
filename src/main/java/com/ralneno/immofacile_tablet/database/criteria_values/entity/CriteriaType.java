/*
 * Lists the kinds of criterion the app handles. Jackson converts this enum with the custom
 * serializer and deserializer named in the annotations, not its default name mapping.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.ralneno.immofacile_tablet.json.CriteriaTypeDeserializer;
import com.ralneno.immofacile_tablet.json.CriteriaTypeSerializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonDeserialize(
   using = CriteriaTypeDeserializer.class
)
@JsonSerialize(
   using = CriteriaTypeSerializer.class
)
public enum CriteriaType {
   FLAG,
   FULLTEXT,
   MULTIPLE,
   NUMBER,
   TEXT,
   UNIQUE;
}

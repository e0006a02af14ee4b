/*
 * Kinds of comparison a criterion can use; JSON reading and writing go through the custom
 * OperatorSerializer and OperatorDeserializer instead of Jackson's default enum handling.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.ralneno.immofacile_tablet.json.OperatorDeserializer;
import com.ralneno.immofacile_tablet.json.OperatorSerializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(using = OperatorSerializer.class)
@JsonDeserialize(using = OperatorDeserializer.class)
public enum Operator {
    INCLUDE, CONTAIN, DIFFERENT, EQUAL, LOWER, UPPER
}

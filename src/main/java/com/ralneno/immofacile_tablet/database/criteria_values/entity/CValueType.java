/*
 * Value kinds; stored by constant name in the table and by ordinal in Parcels.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

public enum CValueType {
    GENDER,
    ORIGIN,
    MANUFACTURER,
    PICTO,
    PHONE,
    ROOM
}

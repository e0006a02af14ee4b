package com.ralneno.immofacile_tablet.model;

import com.google.common.base.Objects;

/**
 * A street of the prospect sheet as offered in the address choice: its id and its name, shown as
 * the item's text. Two holders of the same street are equal, so a set keeps each street once.
 */
public class StreetHolder {

    public final int streetId;
    public final String name;

    public StreetHolder(int streetId, String name) {
        this.streetId = streetId;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StreetHolder)) return false;
        StreetHolder that = (StreetHolder) o;
        return streetId == that.streetId && Objects.equal(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(streetId, name);
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Checked exception for a failed address lookup, carrying either the address text or the
 * coordinates that failed. Each constructor sets only one of the two fields, so the getter for the
 * other form returns null.
 */
package com.ralneno.immofacile_tablet.exception;

import com.google.android.gms.maps.model.LatLng;

public class AddressNotFoundException extends Exception {

    private String address;
    private LatLng latLng;

    public AddressNotFoundException(String address) {
        super("Address not found : " + address);
        this.address = address;
    }

    public AddressNotFoundException(LatLng latLng) {
        super("Address not found : " + latLng);
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

}

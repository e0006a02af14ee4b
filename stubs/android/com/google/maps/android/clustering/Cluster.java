// Stand-in for android-maps-utils (com.google.maps.android.clustering.Cluster): items close together on
// screen at the current zoom, shown at their mean position.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}

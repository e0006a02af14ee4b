// Stand-in for android-maps-utils (com.google.maps.android.clustering.view.ClusterRenderer): puts the
// clusters on the map as markers and tells which item a marker shows.
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    /** The item a marker shows alone, or null for a cluster's marker or an unknown one. */
    T getClusterItem(Marker marker);
}

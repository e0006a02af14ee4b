// Stand-in for android-maps-utils (com.google.maps.android.clustering.ClusterManager; the served build runs
// only on top of Play services maps): groups its items by 100 dp cells of the map's world at the current
// zoom when the camera stops, has its renderer draw the groups, and routes marker clicks to the item
// listeners.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem>
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    private static final double CELL_DP = 100.0;

    private final GoogleMap map;
    private final float density;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onItemClick;
    private OnClusterItemInfoWindowClickListener<T> onItemInfoWindowClick;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer = renderer;
        cluster();
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.onItemClick = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        this.onItemInfoWindowClick = listener;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Regroups the items for the current zoom and redraws them. */
    public void cluster() {
        // world size in cells at this zoom: 256 dp tiles, 2^zoom of them across
        double cells = 256.0 * Math.pow(2, map.getCameraPosition().zoom) / CELL_DP;
        // Runs on the calling thread, unlike the library, which clusters in the background. Items
        // go into fixed grid cells rather than the library's distance-based grouping around each
        // item.
        Map<Long, StaticCluster<T>> grid = new LinkedHashMap<>();
        for (T item : items) {
            LatLng position = item.getPosition();
            double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(position.latitude))));
            long x = (long) Math.floor((position.longitude + 180.0) / 360.0 * cells);
            long y = (long) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * cells);
            Long key = x * 1_000_003L + y;
            StaticCluster<T> cluster = grid.get(key);
            if (cluster == null) {
                cluster = new StaticCluster<>();
                grid.put(key, cluster);
            }
            cluster.items.add(item);
        }
        renderer.onClustersChanged(new LinkedHashSet<>(grid.values()));
    }

    @Override
    public void onCameraIdle() {
        // Re-clusters every time the camera stops, whereas the library, with its default
        // algorithm, does so only when the zoom has changed.
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        return item != null && onItemClick != null && onItemClick.onClusterItemClick(item);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null && onItemInfoWindowClick != null) {
            onItemInfoWindowClick.onClusterItemInfoWindowClick(item);
        }
    }

    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double lat = 0;
            double lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            // The mean of the items' positions, whereas the library's default algorithm puts a
            // cluster at the position of the item it grew from.
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}

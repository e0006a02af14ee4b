/*
 * Draws Product items on a Google map, giving each single marker a title from
 * LocalProductViewModel and a custom drawable icon, and groups any two or more nearby products
 * into a cluster.
 */
package com.ralneno.immofacile_tablet.util.clustering;

import android.content.Context;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.viewmodel.LocalProductViewModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class ProductClusterRenderer extends DefaultClusterRenderer<Product> {

    public ProductClusterRenderer(Context context, GoogleMap map, ClusterManager<Product> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onClusterItemRendered(Product clusterItem, Marker marker) {
        // The base call runs first, so the title and icon set below replace whatever the default
        // rendering put on the marker.
        super.onClusterItemRendered(clusterItem, marker);
        marker.setTitle(LocalProductViewModel.title(clusterItem));
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker));
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<Product> cluster) {
        // Two products close together already merge into one cluster marker; only a lone product
        // is drawn as its own marker.
        return cluster.getSize() > 1;
    }
}

/*
 * Hands the fragment its MapView and RecyclerView, both looked up in the root view at
 * construction, and nulls both on unbind. Calling unbind a second time throws, since target is
 * then null.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.google.android.gms.maps.MapView;

/**
 * Binds the views of a SearchMapResultFragment and releases them in unbind.
 */
public class SearchMapResultFragment_ViewBinding implements Unbinder {
  private SearchMapResultFragment target;

  @UiThread
  public SearchMapResultFragment_ViewBinding(SearchMapResultFragment target, View source) {
    this.target = target;

    // This only stores the map view reference; none of its lifecycle methods are called here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMapResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these two lines the fragment holds neither of the views it was given.
    target.mapView = null;
    target.recyclerView = null;
  }
}

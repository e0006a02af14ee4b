/*
 * Binds LocateMeView's indicator, location text and map view, and attaches listeners that send
 * taps on the map to onMap and taps on the location container to onContainer. The clickable views
 * are kept in fields so that unbind can detach their listeners after it clears the bound
 * references.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.google.android.gms.maps.MapView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class LocateMeView_ViewBinding implements Unbinder {
  private LocateMeView target;

  private View view2131296639;

  private View view2131296649;

  @UiThread
  public LocateMeView_ViewBinding(LocateMeView target) {
    this(target, target);
  }

  @UiThread
  public LocateMeView_ViewBinding(final LocateMeView target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'location'", TextView.class);
    // The map view is both a bound field and a click source, so it is fetched once and then cast,
    // and both uses share that instance.
    view = Utils.findRequiredView(source, R.id.map_view, "field 'mapView' and method 'onMap'");
    target.mapView = Utils.castView(view, R.id.map_view, "field 'mapView'", MapView.class);
    view2131296649 = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the main
    // thread, so a fast double tap fires only once.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    // The container has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.location_container, "method 'onContainer'");
    view2131296639 = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocateMeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.location = null;
    target.mapView = null;

    // Passing null removes the listener, so the view no longer calls into a released target.
    ViewInstrumentation.setOnClickListener(view2131296649, null);
    view2131296649 = null;
    ViewInstrumentation.setOnClickListener(view2131296639, null);
    view2131296639 = null;
  }
}

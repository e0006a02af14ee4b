/*
 * Binds PhotoView's imageView to photoView and sends clicks on photo_suppr to onDelete. The delete
 * view is held in view2131296746 so that unbind can remove the listener from it.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class PhotoView_ViewBinding implements Unbinder {
  private PhotoView target;

  private View view2131296746;

  @UiThread
  public PhotoView_ViewBinding(PhotoView target) {
    // The one-argument form searches the PhotoView itself, where init inflated row_photo.
    this(target, target);
  }

  @UiThread
  public PhotoView_ViewBinding(final PhotoView target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'imageView'", ImageView.class);
    // The delete view is only looked up; PhotoView keeps no field for it.
    view = Utils.findRequiredView(source, R.id.photo_suppr, "method 'onDelete'");
    view2131296746 = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so a double tap
    // emits the Uri once.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoView target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Detaching the listener drops its reference to target, so the delete view no longer holds the
    // PhotoView.
    ViewInstrumentation.setOnClickListener(view2131296746, null);
    view2131296746 = null;
  }
}

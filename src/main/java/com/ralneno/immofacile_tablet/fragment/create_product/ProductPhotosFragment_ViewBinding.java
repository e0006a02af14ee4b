/*
 * Finds the fragment's three views and two buttons in a source view and clears them again on
 * unbind. Clicks on add_picture and add_camera go through a DebouncingOnClickListener, set by New
 * Relic's ViewInstrumentation, to onAddPicture and onTakePicture. Both button views are kept so
 * unbind can detach their listeners.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class ProductPhotosFragment_ViewBinding implements Unbinder {
  private ProductPhotosFragment target;

  private View addPictureView;

  private View takePictureView;

  @UiThread
  public ProductPhotosFragment_ViewBinding(final ProductPhotosFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is the wrong type, and names
    // the field in the message.
    target.msg_no_photo = Utils.findRequiredViewAsType(source, R.id.empty, "field 'msg_no_photo'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.floatingActionsMenu = Utils.findRequiredViewAsType(source, R.id.floating_menu, "field 'floatingActionsMenu'", FloatingActionsMenu.class);
    view = Utils.findRequiredView(source, R.id.add_picture, "method 'onAddPicture'");
    addPictureView = view;
    ViewInstrumentation.setOnClickListener((View) view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_camera, "method 'onTakePicture'");
    takePictureView = view;
    ViewInstrumentation.setOnClickListener((View) view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTakePicture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPhotosFragment target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_no_photo = null;
    target.recycler = null;
    target.floatingActionsMenu = null;

    // Each click listener is removed before the view reference is dropped, so the button no longer
    // calls back into the fragment.
    ViewInstrumentation.setOnClickListener((View) addPictureView, null);
    addPictureView = null;
    ViewInstrumentation.setOnClickListener((View) takePictureView, null);
    takePictureView = null;
  }
}

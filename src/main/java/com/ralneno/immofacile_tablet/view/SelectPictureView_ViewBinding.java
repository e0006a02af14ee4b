/*
 * Wires SelectPictureView's five image views and five holder frames to the views with matching ids
 * under a source view. The picture ids go to picture1 through picture5, and the holder ids go to
 * the matching holder fields. unbind clears all ten fields. Each lookup requires the id to exist
 * with the stated type, and the quoted field name is used when it does not.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SelectPictureView_ViewBinding implements Unbinder {
  private SelectPictureView target;

  @UiThread
  public SelectPictureView_ViewBinding(SelectPictureView target) {
    // Uses the view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public SelectPictureView_ViewBinding(SelectPictureView target, View source) {
    // The target is kept only so unbind can clear its fields.
    this.target = target;

    target.picture1 = Utils.findRequiredViewAsType(source, R.id.picture_1, "field 'picture1'", ImageView.class);
    target.picture2 = Utils.findRequiredViewAsType(source, R.id.picture_2, "field 'picture2'", ImageView.class);
    target.picture3 = Utils.findRequiredViewAsType(source, R.id.picture_3, "field 'picture3'", ImageView.class);
    target.picture4 = Utils.findRequiredViewAsType(source, R.id.picture_4, "field 'picture4'", ImageView.class);
    target.picture5 = Utils.findRequiredViewAsType(source, R.id.picture_5, "field 'picture5'", ImageView.class);
    // The holders are the frames whose clicks SelectPictureView turns into slot indexes.
    target.picture1Holder = Utils.findRequiredViewAsType(source, R.id.picture_1_holder, "field 'picture1Holder'", FrameLayout.class);
    target.picture2Holder = Utils.findRequiredViewAsType(source, R.id.picture_2_holder, "field 'picture2Holder'", FrameLayout.class);
    target.picture3Holder = Utils.findRequiredViewAsType(source, R.id.picture_3_holder, "field 'picture3Holder'", FrameLayout.class);
    target.picture4Holder = Utils.findRequiredViewAsType(source, R.id.picture_4_holder, "field 'picture4Holder'", FrameLayout.class);
    target.picture5Holder = Utils.findRequiredViewAsType(source, R.id.picture_5_holder, "field 'picture5Holder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPictureView target = this.target;
    // A second call throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view's picture and holder fields are null until bound again.
    target.picture1 = null;
    target.picture2 = null;
    target.picture3 = null;
    target.picture4 = null;
    target.picture5 = null;
    target.picture1Holder = null;
    target.picture2Holder = null;
    target.picture3Holder = null;
    target.picture4Holder = null;
    target.picture5Holder = null;
  }
}

package com.ralneno.immofacile_tablet.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

/**
<<<<<<< HEAD
 * Binds ChooseCategoryActivity's views by id when ButterKnife.bind is called on the activity.
=======
 * Binds the views of a ChooseCategoryActivity and releases them in unbind.
>>>>>>> main
 */
public class ChooseCategoryActivity_ViewBinding implements Unbinder {
  private ChooseCategoryActivity target;

  @UiThread
  public ChooseCategoryActivity_ViewBinding(ChooseCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCategoryActivity_ViewBinding(ChooseCategoryActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}

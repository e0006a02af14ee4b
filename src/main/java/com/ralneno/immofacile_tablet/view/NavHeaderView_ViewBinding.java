/*
 * Connects NavHeaderView's five @BindView fields to their views by id and sends clicks on the
 * settings view to onSettings; unbind undoes both. The settings view is kept in view2131296881
 * because unbind must remove the listener from that exact view.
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
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class NavHeaderView_ViewBinding implements Unbinder {
  private NavHeaderView target;

  private View view2131296881;

  @UiThread
  public NavHeaderView_ViewBinding(NavHeaderView target) {
    // The one-argument form searches the header itself, where init inflated the layout.
    this(target, target);
  }

  @UiThread
  public NavHeaderView_ViewBinding(final NavHeaderView target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.mep = Utils.findRequiredViewAsType(source, R.id.mep, "field 'mep'", TextView.class);
    // The settings view is only looked up, not stored on the target, because NavHeaderView has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.settings, "method 'onSettings'");
    view2131296881 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap gives one onSettings call. The listener is attached through the
    // instrumentation helper, not set on the view directly.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavHeaderView target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.email = null;
    target.version = null;
    target.mep = null;

    // Removing the listener drops the anonymous class's reference to target, so the settings view
    // no longer holds the header.
    ViewInstrumentation.setOnClickListener(view2131296881, null);
    view2131296881 = null;
  }
}

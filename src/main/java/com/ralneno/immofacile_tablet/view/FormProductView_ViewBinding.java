/*
 * Connects a FormProductView to its layout and routes clicks on the ground and delete views to
 * onSelect and onDelete. The constructor fills the view's two text fields from the source view;
 * unbind reverses all of it. The two clicked views are kept in fields so that unbind can remove
 * their listeners.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FormProductView_ViewBinding implements Unbinder {
  private FormProductView target;

  private View view2131296531;

  private View view2131296411;

  @UiThread
  public FormProductView_ViewBinding(FormProductView target) {
    // With no separate source, the product view's own children are searched.
    this(target, target);
  }

  @UiThread
  public FormProductView_ViewBinding(final FormProductView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the message
    // names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ground, "method 'onSelect'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDelete'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormProductView target = this.target;
    // Because target is nulled on the first call, a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;

    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}

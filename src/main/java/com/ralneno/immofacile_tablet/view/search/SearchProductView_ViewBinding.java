/*
 * Connects SearchProductView to the views of its inflated layout and to its click handlers,
 * following ButterKnife's binding scheme. The constructor looks up each required child in the
 * source view, casts it where a typed field needs it and stores it on the target. It then wraps
 * the onAct1 to onAct5 and onClick handlers in DebouncingOnClickListener instances, set through
 * New Relic's ViewInstrumentation. The clickable views are kept here so that unbind can clear
 * their listeners and the target's fields afterwards; unbind may run only once.
 */
package com.ralneno.immofacile_tablet.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class SearchProductView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private SearchProductView target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View act1View;

  private View act2View;

  private View act3View;

  private View act4View;

  private View act5View;

  /**
   * root has no field on the target, so this is the only reference to it that unbind can use.
   */
  private View rootView;

  @UiThread
  public SearchProductView_ViewBinding(SearchProductView target) {
    // With one argument, the target itself is the root searched, which fits SearchProductView
    // inflating its layout into itself.
    this(target, target);
  }

  @UiThread
  public SearchProductView_ViewBinding(final SearchProductView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent, so a
    // layout missing any of these views fails at bind time rather than at first use; admin_actions
    // needs no cast because its field is a plain View.
    target.actions = Utils.findRequiredView(source, R.id.admin_actions, "field 'actions'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv'", TextView.class);
    target.infos = Utils.findRequiredViewAsType(source, R.id.infos, "field 'infos'", TextView.class);
    target.suivi = Utils.findRequiredViewAsType(source, R.id.suivi, "field 'suivi'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.imageSuggest, "field 'img'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.imageAdmin, "field 'img2'", ImageView.class);
    // The message names both a field and a method because act1 is bound to a field and to a click
    // handler.
    view = Utils.findRequiredView(source, R.id.act1, "field 'act1' and method 'onAct1'");
    target.act1 = Utils.castView(view, R.id.act1, "field 'act1'", ImageButton.class);
    act1View = view;
    // Each assignment to listener creates a new instance, so every view gets its own handler that
    // calls one target method.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAct1();
      }
    };
    // view is declared as View and is non-null after findRequiredView, so this test holds and the
    // listener is set through ViewInstrumentation; the same holds for each view below.
    if(!(view instanceof View)) {
      view.setOnClickListener(listener);
    } else {
      ViewInstrumentation.setOnClickListener((View)view, listener);
    }
    view = Utils.findRequiredView(source, R.id.act2, "field 'act2' and method 'onAct2'");
    target.act2 = Utils.castView(view, R.id.act2, "field 'act2'", ImageButton.class);
    act2View = view;
    listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAct2();
      }
    };
    if(!(view instanceof View)) {
      view.setOnClickListener(listener);
    } else {
      ViewInstrumentation.setOnClickListener((View)view, listener);
    }
    view = Utils.findRequiredView(source, R.id.act3, "field 'act3' and method 'onAct3'");
    target.act3 = Utils.castView(view, R.id.act3, "field 'act3'", ImageButton.class);
    act3View = view;
    listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAct3();
      }
    };
    if(!(view instanceof View)) {
      view.setOnClickListener(listener);
    } else {
      ViewInstrumentation.setOnClickListener((View)view, listener);
    }
    view = Utils.findRequiredView(source, R.id.act4, "field 'act4' and method 'onAct4'");
    target.act4 = Utils.castView(view, R.id.act4, "field 'act4'", ImageButton.class);
    act4View = view;
    listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAct4();
      }
    };
    if(!(view instanceof View)) {
      view.setOnClickListener(listener);
    } else {
      ViewInstrumentation.setOnClickListener((View)view, listener);
    }
    view = Utils.findRequiredView(source, R.id.act5, "field 'act5' and method 'onAct5'");
    target.act5 = Utils.castView(view, R.id.act5, "field 'act5'", ImageButton.class);
    act5View = view;
    listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAct5();
      }
    };
    if(!(view instanceof View)) {
      view.setOnClickListener(listener);
    } else {
      ViewInstrumentation.setOnClickListener((View)view, listener);
    }
    // root is bound only for its click, so no field is assigned and the message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
    listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    };
    if(!(view instanceof View)) {
      view.setOnClickListener(listener);
    } else {
      ViewInstrumentation.setOnClickListener((View)view, listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductView target = this.target;
    // The first call sets target to null just below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's view fields are null, so any use of them on the target after unbind
    // fails.
    target.actions = null;
    target.tv = null;
    target.infos = null;
    target.suivi = null;
    target.address = null;
    target.img = null;
    target.img2 = null;
    target.act1 = null;
    target.act2 = null;
    target.act3 = null;
    target.act4 = null;
    target.act5 = null;

    // Listeners are removed the same way they were set, through ViewInstrumentation, so the views
    // no longer hold the anonymous listeners that reference the target.
    if(!(act1View instanceof View)) {
      act1View.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View)act1View, null);
    }
    act1View = null;
    if(!(act2View instanceof View)) {
      act2View.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View)act2View, null);
    }
    act2View = null;
    if(!(act3View instanceof View)) {
      act3View.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View)act3View, null);
    }
    act3View = null;
    if(!(act4View instanceof View)) {
      act4View.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View)act4View, null);
    }
    act4View = null;
    if(!(act5View instanceof View)) {
      act5View.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View)act5View, null);
    }
    act5View = null;
    if(!(rootView instanceof View)) {
      rootView.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View)rootView, null);
    }
    rootView = null;
  }
}

/*
 * Fills the four view fields of a BTIView from its layout and wires the date button to
 * onSelectDate; unbind sets those fields back to null and removes the click listener. The
 * one-argument constructor looks the views up inside the BTIView itself, the two-argument one
 * inside any given source view.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

/**
 * Binds the views and click handlers of a BTIView and releases them in unbind.
 */
public class BTIView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BTIView target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View btnDateView;

  @UiThread
  public BTIView_ViewBinding(BTIView target) {
    this(target, target);
  }

  @UiThread
  public BTIView_ViewBinding(final BTIView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or holds another view type, and the message
    // names the field.
    target.mNom = Utils.findRequiredViewAsType(source, R.id.lbl_tv, "field 'mNom'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit_et, "field 'mEdit'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.list_sp, "field 'mSpinner'", Spinner.class);
    // The date button is looked up once, so the same view object both fills mDate and carries the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'mDate' and method 'onSelectDate'");
    target.mDate = Utils.castView(view, R.id.btn_date, "field 'mDate'", ImageButton.class);
    btnDateView = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread posts again, so a double tap calls onSelectDate once.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BTIView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNom = null;
    target.mEdit = null;
    target.mSpinner = null;
    target.mDate = null;

    View view;
    view = btnDateView;
    // Clearing the listener stops the button from keeping the BTIView reachable after unbind.
    ViewInstrumentation.setOnClickListener((View) view, null);
    btnDateView = null;
  }
}

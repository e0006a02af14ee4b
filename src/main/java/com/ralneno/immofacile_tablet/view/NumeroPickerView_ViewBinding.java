/*
 * Assigns NumeroPickerView's four @BindView fields from their ids in a source view and sets them
 * back to null in unbind. showBis and holderComplement are plain Views, so they are found with no
 * type check.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class NumeroPickerView_ViewBinding implements Unbinder {
  private NumeroPickerView target;

  @UiThread
  public NumeroPickerView_ViewBinding(NumeroPickerView target) {
    // The one-argument form searches the picker itself, where init inflated view_numero_picker.
    this(target, target);
  }

  @UiThread
  public NumeroPickerView_ViewBinding(NumeroPickerView target, View source) {
    this.target = target;

    target.showBis = Utils.findRequiredView(source, R.id.show_bis, "field 'showBis'");
    target.bis = Utils.findRequiredViewAsType(source, R.id.bis, "field 'bis'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    // Every id is required, so a layout missing holder, show_bis, bis or number fails during
    // binding.
    target.holderComplement = Utils.findRequiredView(source, R.id.holder, "field 'holderComplement'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NumeroPickerView target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showBis = null;
    target.bis = null;
    target.number = null;
    target.holderComplement = null;
  }
}

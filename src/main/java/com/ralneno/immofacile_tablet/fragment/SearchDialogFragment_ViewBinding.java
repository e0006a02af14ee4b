/*
 * Butter Knife binding that looks up the search dialog's option spinner, text field, result list,
 * delimiter and empty placeholder in the inflated view and assigns them to the fragment's fields.
 * unbind nulls every one of these fields and may be called only once per binding.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SearchDialogFragment_ViewBinding implements Unbinder {
  private SearchDialogFragment target;

  @UiThread
  public SearchDialogFragment_ViewBinding(SearchDialogFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of these five ids fails at bind time, with
    // the quoted field name in the error.
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", Spinner.class);
    target.autocomplete = Utils.findRequiredViewAsType(source, R.id.autocomplete, "field 'autocomplete'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.delimiter = Utils.findRequiredView(source, R.id.delimiter, "field 'delimiter'");
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogFragment target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is going away.
    target.options = null;
    target.autocomplete = null;
    target.listView = null;
    target.delimiter = null;
    target.empty = null;
  }
}

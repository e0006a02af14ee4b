/*
 * Fills PdfView's logo, logoInfo and textView fields from the ids picture, picture_info and text,
 * and sets them to null in unbind so the binding is released only once.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class PdfView_ViewBinding implements Unbinder {
  private PdfView target;

  @UiThread
  public PdfView_ViewBinding(PdfView target) {
    // The one-argument form searches the PdfView itself.
    this(target, target);
  }

  @UiThread
  public PdfView_ViewBinding(PdfView target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing, or if the view is not the ImageView or TextView
    // stated.
    target.logo = Utils.findRequiredViewAsType(source, R.id.picture, "field 'logo'", ImageView.class);
    target.logoInfo = Utils.findRequiredViewAsType(source, R.id.picture_info, "field 'logoInfo'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfView target = this.target;
    // Guards against a second unbind once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.logoInfo = null;
    target.textView = null;
  }
}

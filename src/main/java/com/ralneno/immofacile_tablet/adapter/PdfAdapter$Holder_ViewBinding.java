/*
 * Binds a PdfAdapter.Holder's fields to views in the row layout and attaches debounced click
 * listeners, so that taps on the edit container call onEdit and taps on the pdf view call onOpen.
 * Listeners are set through ViewInstrumentation. unbind reverses all of this and can run only
 * once.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.PdfView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class PdfAdapter$Holder_ViewBinding implements Unbinder {
  private PdfAdapter.Holder target;

  /**
   * These two views carry the click listeners, and they are kept so unbind can detach those
   * listeners.
   */
  private View view2131296448;

  private View view2131296738;

  @UiThread
  public PdfAdapter$Holder_ViewBinding(final PdfAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    View editView = Utils.findRequiredView(source, R.id.edit_container, "field 'editContainer' and method 'onEdit'");
    target.editContainer = editView;
    view2131296448 = editView;
    // The debouncing listener ignores a repeated click until its posted re-enable has run, which
    // keeps a double tap from toggling selection twice.
    DebouncingOnClickListener editListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    };
    // A non-null View always takes the else branch, so the listener is registered through
    // ViewInstrumentation.
    if (!(editView instanceof View)) {
      editView.setOnClickListener(editListener);
    } else {
      ViewInstrumentation.setOnClickListener((View) editView, editListener);
    }
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectIcon'", ImageView.class);
    View pdfView = Utils.findRequiredView(source, R.id.pdf_view, "field 'pdfView' and method 'onOpen'");
    // castView throws if the view found under this id is not a PdfView.
    target.pdfView = Utils.castView(pdfView, R.id.pdf_view, "field 'pdfView'", PdfView.class);
    view2131296738 = pdfView;
    DebouncingOnClickListener openListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpen();
      }
    };
    if (!(pdfView instanceof View)) {
      pdfView.setOnClickListener(openListener);
    } else {
      ViewInstrumentation.setOnClickListener((View) pdfView, openListener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfAdapter.Holder target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContainer = null;
    target.selectIcon = null;
    target.pdfView = null;

    // Passing null detaches the edit listener through the same instrumentation path that set it.
    View view2131296448 = this.view2131296448;
    if (!(view2131296448 instanceof View)) {
      view2131296448.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View) view2131296448, null);
    }
    this.view2131296448 = null;

    View view2131296738 = this.view2131296738;
    if (!(view2131296738 instanceof View)) {
      view2131296738.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View) view2131296738, null);
    }
    this.view2131296738 = null;
  }
}

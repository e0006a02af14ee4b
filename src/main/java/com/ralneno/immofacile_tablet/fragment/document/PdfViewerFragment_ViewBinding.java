/*
 * Connects PdfViewerFragment's pdfView field to the R.id.pdfview view of an inflated layout for
 * Butter Knife, and clears it again in unbind.
 */
package com.ralneno.immofacile_tablet.fragment.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfViewerFragment_ViewBinding implements Unbinder {
  private PdfViewerFragment target;

  @UiThread
  public PdfViewerFragment_ViewBinding(PdfViewerFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id, or if that view is not a PDFView; the message
    // names the field.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfViewerFragment target = this.target;
    // A binding can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}

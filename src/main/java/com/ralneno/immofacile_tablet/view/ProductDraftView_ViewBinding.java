/*
 * Points ProductDraftView's twelve view fields at views found by id in a source view, and nulls
 * them in unbind. Each required lookup throws when its id is absent or the view has the wrong
 * type, naming the field in the message. unbind works once and throws IllegalStateException on any
 * later call.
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

public class ProductDraftView_ViewBinding implements Unbinder {
  private ProductDraftView target;

  @UiThread
  public ProductDraftView_ViewBinding(ProductDraftView target) {
    // Searches the draft view's own children.
    this(target, target);
  }

  @UiThread
  public ProductDraftView_ViewBinding(ProductDraftView target, View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // Field names and ids differ here: reference comes from ref, imageView from image and
    // emptyImage from empty. Changing an id in the layout means changing it in this lookup as
    // well.
    target.reference = Utils.findRequiredViewAsType(source, R.id.ref, "field 'reference'", TextView.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
    target.productStatus = Utils.findRequiredViewAsType(source, R.id.product_status, "field 'productStatus'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // Views used only for clicks or visibility are declared as plain View and looked up without a
    // type check.
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
    target.send = Utils.findRequiredView(source, R.id.send, "field 'send'");
    target.draft = Utils.findRequiredView(source, R.id.draft, "field 'draft'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.noSend = Utils.findRequiredView(source, R.id.no_send, "field 'noSend'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.emptyImage = Utils.findRequiredView(source, R.id.empty, "field 'emptyImage'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ProductDraftView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    this.target = null;

    target.status = null;
    target.reference = null;
    target.productType = null;
    target.productStatus = null;
    target.date = null;
    target.delete = null;
    target.send = null;
    target.draft = null;
    target.root = null;
    target.noSend = null;
    target.imageView = null;
    target.emptyImage = null;
  }
}

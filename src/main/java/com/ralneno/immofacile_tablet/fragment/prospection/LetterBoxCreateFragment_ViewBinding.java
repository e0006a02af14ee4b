/*
 * Finds each annotated view of the fragment by id in the inflated layout and assigns it to the
 * matching field. It also wires the relance button's click to onChooseDate through a
 * DebouncingOnClickListener. The lookups use the description string in the exception thrown when a
 * view is missing or of the wrong type. unbind clears every field and the click listener, and a
 * second call throws.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class LetterBoxCreateFragment_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it and uses null to detect a repeated unbind.
   */
  private LetterBoxCreateFragment target;

  /**
   * Kept separately because unbind clears the fragment's relanceButton field and still needs the
   * view to remove its listener.
   */
  private View relanceView;

  @UiThread
  public LetterBoxCreateFragment_ViewBinding(final LetterBoxCreateFragment target, View source) {
    this.target = target;

    View view;
    target.rootContent = Utils.findRequiredView(source, R.id.root, "field 'rootContent'");
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.addressContainer = Utils.findRequiredView(source, R.id.address_container, "field 'addressContainer'");
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", Button.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", EditText.class);
    target.stage = Utils.findRequiredViewAsType(source, R.id.stage, "field 'stage'", EditText.class);
    target.door = Utils.findRequiredViewAsType(source, R.id.door, "field 'door'", EditText.class);
    target.numberRoom = Utils.findRequiredViewAsType(source, R.id.room_count, "field 'numberRoom'", EditText.class);
    target.numberBedroom = Utils.findRequiredViewAsType(source, R.id.bedroom_count, "field 'numberBedroom'", EditText.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", Spinner.class);
    target.contactType = Utils.findRequiredViewAsType(source, R.id.contactType, "field 'contactType'", Spinner.class);
    // One lookup serves both the relanceButton field and the onChooseDate click handler.
    view = Utils.findRequiredView(source, R.id.relance, "field 'relanceButton' and method 'onChooseDate'");
    target.relanceButton = Utils.castView(view, R.id.relance, "field 'relanceButton'", Button.class);
    relanceView = view;
    if (!(view instanceof View)) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChooseDate();
        }
      });
    } else {
      // A debouncing listener drops taps that arrive before the previous click is handled, so a
      // quick double tap opens only one date dialog.
      ViewInstrumentation.setOnClickListener((View) view, new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChooseDate();
        }
      });
    }
    target.projet = Utils.findRequiredViewAsType(source, R.id.projet, "field 'projet'", Switch.class);
    target.informateur = Utils.findRequiredViewAsType(source, R.id.informateur, "field 'informateur'", Switch.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
  }

  /**
   * Nulling every field leaves the fragment holding no view references once its view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    LetterBoxCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContent = null;
    target.firstName = null;
    target.lastName = null;
    target.phone = null;
    target.email = null;
    target.price = null;
    target.addressContainer = null;
    target.address = null;
    target.surface = null;
    target.stage = null;
    target.door = null;
    target.numberRoom = null;
    target.numberBedroom = null;
    target.productType = null;
    target.contactType = null;
    target.relanceButton = null;
    target.projet = null;
    target.informateur = null;
    target.comment = null;
    target.progressView = null;
    target.contentView = null;

    View view;
    // The listener is removed from the stored view so the old view no longer calls back into the
    // fragment.
    view = relanceView;
    if (!(view instanceof View)) {
      view.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View) view, null);
    }
    relanceView = null;
  }
}

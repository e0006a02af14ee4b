/*
 * Connects LetterBoxUpdateFragment's view fields to the views of an inflated layout and detaches
 * them again. The constructor looks up each view by id in the source view and stores it in the
 * matching fragment field, typed as EditText, Spinner, Button or Switch where the field needs it.
 * unbind clears every one of those fields and the stored target.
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
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class LetterBoxUpdateFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private LetterBoxUpdateFragment target;

  @UiThread
  public LetterBoxUpdateFragment_ViewBinding(LetterBoxUpdateFragment target, View source) {
    this.target = target;

    target.rootContent = Utils.findRequiredView(source, R.id.root, "field 'rootContent'");
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", EditText.class);
    target.stage = Utils.findRequiredViewAsType(source, R.id.stage, "field 'stage'", EditText.class);
    target.door = Utils.findRequiredViewAsType(source, R.id.door, "field 'door'", EditText.class);
    target.numberRoom = Utils.findRequiredViewAsType(source, R.id.room_count, "field 'numberRoom'", EditText.class);
    target.numberBedroom = Utils.findRequiredViewAsType(source, R.id.bedroom_count, "field 'numberBedroom'", EditText.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", Spinner.class);
    target.contactType = Utils.findRequiredViewAsType(source, R.id.contactType, "field 'contactType'", Spinner.class);
    target.relanceButton = Utils.findRequiredViewAsType(source, R.id.relance, "field 'relanceButton'", Button.class);
    target.projet = Utils.findRequiredViewAsType(source, R.id.projet, "field 'projet'", Switch.class);
    target.informateur = Utils.findRequiredViewAsType(source, R.id.informateur, "field 'informateur'", Switch.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterBoxUpdateFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy, so any
    // code that reads them after unbind gets null.
    target.rootContent = null;
    target.firstName = null;
    target.lastName = null;
    target.phone = null;
    target.email = null;
    target.price = null;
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
  }
}

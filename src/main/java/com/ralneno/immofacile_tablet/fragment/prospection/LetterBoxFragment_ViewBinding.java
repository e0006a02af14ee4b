/*
 * Binds and releases the views of LetterBoxFragment for Butter Knife. The constructor looks up
 * each id in the inflated layout and assigns the view to the matching field. The required-view
 * helpers fail when an id is absent, and the typed lookups also fail when the view has the wrong
 * class. unbind nulls the same fields and the stored target so destroyed views are not kept; it
 * may run once, and a second call throws.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.IndicatorTextView;

public class LetterBoxFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LetterBoxFragment target;

  @UiThread
  public LetterBoxFragment_ViewBinding(LetterBoxFragment target, View source) {
    this.target = target;

    // Plain findRequiredView returns a View without a cast, which is used for fields declared as
    // View.
    target.rootContent = Utils.findRequiredView(source, R.id.root_content, "field 'rootContent'");
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    // Typed lookups cast to the given class, and the quoted field name goes into the failure
    // message.
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.containerContact = Utils.findRequiredViewAsType(source, R.id.container_contact, "field 'containerContact'", FrameLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", IndicatorTextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", IndicatorTextView.class);
    target.containerInfo = Utils.findRequiredViewAsType(source, R.id.container_info, "field 'containerInfo'", FrameLayout.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", IndicatorTextView.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", IndicatorTextView.class);
    target.stage = Utils.findRequiredViewAsType(source, R.id.stage, "field 'stage'", IndicatorTextView.class);
    target.door = Utils.findRequiredViewAsType(source, R.id.door, "field 'door'", IndicatorTextView.class);
    target.numberRoom = Utils.findRequiredViewAsType(source, R.id.number_room, "field 'numberRoom'", IndicatorTextView.class);
    target.numberBedroom = Utils.findRequiredViewAsType(source, R.id.number_bedroom, "field 'numberBedroom'", IndicatorTextView.class);
    target.containerData = Utils.findRequiredViewAsType(source, R.id.container_data, "field 'containerData'", FrameLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", IndicatorTextView.class);
    target.relance = Utils.findRequiredViewAsType(source, R.id.relance, "field 'relance'", IndicatorTextView.class);
    target.occupant = Utils.findRequiredViewAsType(source, R.id.occupant, "field 'occupant'", IndicatorTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", IndicatorTextView.class);
    // progressView and contentView are bound untyped, like the error pane, because render only
    // changes their visibility.
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
    target.projet = Utils.findRequiredViewAsType(source, R.id.projet, "field 'projet'", Switch.class);
    target.informateur = Utils.findRequiredViewAsType(source, R.id.informateur, "field 'informateur'", Switch.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", IndicatorTextView.class);
    // The field named recyclerView is bound to the pictures id, so field names and ids need not
    // match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pictures, "field 'recyclerView'", RecyclerView.class);
    target.pictureHolder = Utils.findRequiredView(source, R.id.pictures_holder, "field 'pictureHolder'");
    target.addPicView = Utils.findRequiredView(source, R.id.add_picture, "field 'addPicView'");
    target.pickClickView = Utils.findRequiredView(source, R.id.pic_click, "field 'pickClickView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterBoxFragment target = this.target;
    // Stops a second unbind, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.rootContent = null;
    target.error = null;
    target.errorMessage = null;
    target.name = null;
    target.containerContact = null;
    target.phone = null;
    target.email = null;
    target.containerInfo = null;
    target.productType = null;
    target.surface = null;
    target.stage = null;
    target.door = null;
    target.numberRoom = null;
    target.numberBedroom = null;
    target.containerData = null;
    target.status = null;
    target.relance = null;
    target.occupant = null;
    target.price = null;
    target.progressView = null;
    target.contentView = null;
    target.projet = null;
    target.informateur = null;
    target.comment = null;
    target.recyclerView = null;
    target.pictureHolder = null;
    target.addPicView = null;
    target.pickClickView = null;
  }
}

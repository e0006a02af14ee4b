/*
 * Connects the fragment's fields to the views of its inflated layout, and later undoes that. The
 * constructor looks up each view by id, requiring it to exist and, for typed fields, to be of the
 * declared type. It hooks clicks on the duplicate_address view to onRetypeAddress through a
 * debouncing listener registered via ViewInstrumentation. unbind may run only once: it clears the
 * target reference, nulls every bound field and removes the click listener.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class ProductVendeurFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ProductVendeurFragment target;

  /**
   * Kept so unbind can remove the click listener from the duplicate_address view.
   */
  private View view2131296435;

  @UiThread
  public ProductVendeurFragment_ViewBinding(final ProductVendeurFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.lbl_nom = Utils.findRequiredViewAsType(source, R.id.lbl_nom, "field 'lbl_nom'", TextView.class);
    target.btn_origine = Utils.findRequiredViewAsType(source, R.id.list_origine, "field 'btn_origine'", Spinner.class);
    target.btn_gender = Utils.findRequiredViewAsType(source, R.id.list_genre, "field 'btn_gender'", Spinner.class);
    target.btn_responsable = Utils.findRequiredViewAsType(source, R.id.list_reponsable, "field 'btn_responsable'", Spinner.class);
    target.btn_forme = Utils.findRequiredViewAsType(source, R.id.list_forme, "field 'btn_forme'", Spinner.class);
    target.btn_tel = Utils.findRequiredViewAsType(source, R.id.list_tel1, "field 'btn_tel'", Spinner.class);
    target.btn_tel2 = Utils.findRequiredViewAsType(source, R.id.list_tel2, "field 'btn_tel2'", Spinner.class);
    target.btn_tel3 = Utils.findRequiredViewAsType(source, R.id.list_tel3, "field 'btn_tel3'", Spinner.class);
    target.btn_tel4 = Utils.findRequiredViewAsType(source, R.id.list_tel4, "field 'btn_tel4'", Spinner.class);
    target.edit_nom = Utils.findRequiredViewAsType(source, R.id.edit_nom, "field 'edit_nom'", EditText.class);
    target.edit_prenom = Utils.findRequiredViewAsType(source, R.id.edit_prenom, "field 'edit_prenom'", EditText.class);
    target.edit_ville = Utils.findRequiredViewAsType(source, R.id.edit_ville, "field 'edit_ville'", EditText.class);
    target.edit_adresse = Utils.findRequiredViewAsType(source, R.id.edit_adresse, "field 'edit_adresse'", EditText.class);
    target.edit_cp = Utils.findRequiredViewAsType(source, R.id.edit_cp, "field 'edit_cp'", EditText.class);
    target.edit_fonction = Utils.findRequiredViewAsType(source, R.id.edit_fonction, "field 'edit_fonction'", EditText.class);
    target.edit_raison = Utils.findRequiredViewAsType(source, R.id.edit_raison, "field 'edit_raison'", EditText.class);
    target.edit_no_rcs = Utils.findRequiredViewAsType(source, R.id.edit_no_RCS, "field 'edit_no_rcs'", EditText.class);
    target.edit_ville_rcs = Utils.findRequiredViewAsType(source, R.id.edit_ville_RCS, "field 'edit_ville_rcs'", EditText.class);
    target.edit_mail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_mail'", EditText.class);
    target.edit_fax = Utils.findRequiredViewAsType(source, R.id.edit_fax, "field 'edit_fax'", EditText.class);
    target.edit_precision = Utils.findRequiredViewAsType(source, R.id.edit_precisions, "field 'edit_precision'", EditText.class);
    target.btn_info = Utils.findRequiredViewAsType(source, R.id.toggleEnvoi_info, "field 'btn_info'", ToggleButton.class);
    target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel1, "field 'edit_tel'", EditText.class);
    target.edit_tel2 = Utils.findRequiredViewAsType(source, R.id.edit_tel2, "field 'edit_tel2'", EditText.class);
    target.edit_tel3 = Utils.findRequiredViewAsType(source, R.id.edit_tel3, "field 'edit_tel3'", EditText.class);
    target.edit_tel4 = Utils.findRequiredViewAsType(source, R.id.edit_tel4, "field 'edit_tel4'", EditText.class);
    // These two are needed only as plain View, so no type check is made.
    target.entreprise = Utils.findRequiredView(source, R.id.entreprise, "field 'entreprise'");
    target.responsableContainer = Utils.findRequiredView(source, R.id.responsable_container, "field 'responsableContainer'");
    // The description names the method the view serves, for the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.duplicate_address, "method 'onRetypeAddress'");
    view2131296435 = view;
    // Butter Knife's debouncing listener drops clicks that follow too closely on one already
    // handled, then calls onRetypeAddress.
    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetypeAddress();
      }
    };
    // view came from findRequiredView, which throws rather than return null. So view is non-null,
    // the instanceof test holds and the listener is set through ViewInstrumentation.
    if (!(view instanceof View)) {
      view.setOnClickListener(clickListener);
    } else {
      ViewInstrumentation.setOnClickListener((View) view, clickListener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductVendeurFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later call.
    this.target = null;

    // Nulling the view fields drops the fragment's references to the destroyed layout. The
    // fragment must not touch them until a new binding sets them again.
    target.lbl_nom = null;
    target.btn_origine = null;
    target.btn_gender = null;
    target.btn_responsable = null;
    target.btn_forme = null;
    target.btn_tel = null;
    target.btn_tel2 = null;
    target.btn_tel3 = null;
    target.btn_tel4 = null;
    target.edit_nom = null;
    target.edit_prenom = null;
    target.edit_ville = null;
    target.edit_adresse = null;
    target.edit_cp = null;
    target.edit_fonction = null;
    target.edit_raison = null;
    target.edit_no_rcs = null;
    target.edit_ville_rcs = null;
    target.edit_mail = null;
    target.edit_fax = null;
    target.edit_precision = null;
    target.btn_info = null;
    target.edit_tel = null;
    target.edit_tel2 = null;
    target.edit_tel3 = null;
    target.edit_tel4 = null;
    target.entreprise = null;
    target.responsableContainer = null;

    // Uses the same branch choice as when binding; passing null removes the click listener before
    // the reference is dropped.
    if (!(view2131296435 instanceof View)) {
      view2131296435.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View) view2131296435, null);
    }
    view2131296435 = null;
  }
}

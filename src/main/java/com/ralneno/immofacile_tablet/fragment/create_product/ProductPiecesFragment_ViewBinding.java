/*
 * Connects a ProductPiecesFragment to its inflated views. The constructor looks up each view by
 * id, stores it in the matching field and hooks the add button to onAdd; unbind reverses all of
 * this once. The sol and vue labels are optional and may stay null, while a missing required view
 * makes the lookup throw an exception naming the field.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class ProductPiecesFragment_ViewBinding implements Unbinder {
  private ProductPiecesFragment target;

  /**
   * Holds the add button so unbind can remove its click listener.
   */
  private View view2131296302;

  @UiThread
  public ProductPiecesFragment_ViewBinding(final ProductPiecesFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout has no such id, and the fragment uses
    // that to choose between layout styles.
    target.solText = Utils.findOptionalViewAsType(source, R.id.sol_text, "field 'solText'", TextView.class);
    target.vueText = Utils.findOptionalViewAsType(source, R.id.vue_text, "field 'vueText'", TextView.class);
    target.spinnerSol = Utils.findRequiredViewAsType(source, R.id.spinner_sol, "field 'spinnerSol'", Spinner.class);
    target.spinnerVue = Utils.findRequiredViewAsType(source, R.id.spinner_vue, "field 'spinnerVue'", Spinner.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.list_type_piece, "field 'spinnerType'", Spinner.class);
    target.spinnerExpo = Utils.findRequiredViewAsType(source, R.id.list_expo, "field 'spinnerExpo'", Spinner.class);
    target.piece_niveau = Utils.findRequiredViewAsType(source, R.id.edit_niv, "field 'piece_niveau'", EditText.class);
    target.piece_surface = Utils.findRequiredViewAsType(source, R.id.edit_surface, "field 'piece_surface'", EditText.class);
    target.piece_commentaires = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'piece_commentaires'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'addRoom' and method 'onAdd'");
    target.addRoom = Utils.castView(view, R.id.add, "field 'addRoom'", FloatingActionButton.class);
    view2131296302 = view;
    // Debounced so taps in quick succession do not each call onAdd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdd();
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPiecesFragment target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields, so
    // this binding no longer references the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.solText = null;
    target.vueText = null;
    target.spinnerSol = null;
    target.spinnerVue = null;
    target.spinnerType = null;
    target.spinnerExpo = null;
    target.piece_niveau = null;
    target.piece_surface = null;
    target.piece_commentaires = null;
    target.addRoom = null;
    target.empty = null;
    target.recycler = null;

    // Detaches the click listener so the button no longer points back to the fragment.
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}

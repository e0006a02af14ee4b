/*
 * Finds the six views of a ProductDraftFragment layout (list, empty, progress, error panel, error
 * text and create button) and assigns them to the fragment's fields. On unbind it clears all six.
 * Each lookup throws if its id is missing, and the list, the error text and the button must also
 * match their declared types.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class ProductDraftFragment_ViewBinding implements Unbinder {
	private ProductDraftFragment target;

	@UiThread
	public ProductDraftFragment_ViewBinding(ProductDraftFragment target, View source) {
		this.target = target;

		// The recycler, the error text and the create button are type-checked; empty, progress and
		// error are accepted as any View.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
		target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
		target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
		target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
		target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
		target.create = Utils.findRequiredViewAsType(source, R.id.create_product, "field 'create'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProductDraftFragment target = this.target;
		// unbind works once; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.empty = null;
		target.progressView = null;
		target.error = null;
		target.errorMessage = null;
		target.create = null;
	}
}

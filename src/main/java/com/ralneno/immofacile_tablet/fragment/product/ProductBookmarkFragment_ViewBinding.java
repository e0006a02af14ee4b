/*
 * Finds the recycler, progress and empty views in an inflated ProductBookmarkFragment layout and
 * assigns them to the fragment's fields, and sets them back to null on unbind.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class ProductBookmarkFragment_ViewBinding implements Unbinder {
	private ProductBookmarkFragment target;

	@UiThread
	public ProductBookmarkFragment_ViewBinding(ProductBookmarkFragment target, View source) {
		this.target = target;

		// Only the recycler is type-checked; progress and empty are accepted as any View, but all
		// three ids must exist or the lookup throws.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
		target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
		target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
	}

	@Override
	@CallSuper
	public void unbind() {
		ProductBookmarkFragment target = this.target;
		// unbind works once; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.progressView = null;
		target.empty = null;
	}
}

/*
 * Finds the navigation bar in an inflated DraftsFragment layout and stores it in the fragment's
 * field, and clears that field on unbind.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class DraftsFragment_ViewBinding implements Unbinder {
	private DraftsFragment target;

	@UiThread
	public DraftsFragment_ViewBinding(DraftsFragment target, View source) {
		this.target = target;

		// Throws if the layout has no R.id.navigation view or if that view is not a
		// BottomNavigationView.
		target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", BottomNavigationView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DraftsFragment target = this.target;
		// unbind works once; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigationView = null;
	}
}

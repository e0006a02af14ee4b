/*
 * Hosts ChooseDocumentFragment in a plain container layout, with a back arrow that finishes the
 * activity. The page to open goes from newIntent to onCreate as an int extra, and onCreate passes
 * it to the fragment.
 */
package com.ralneno.immofacile_tablet.activity.document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.fragment.document.ChooseDocumentFragment;

public class ChooseDocumentActivity extends BaseActivity {

	private static final String ARG_PAGE = "arg_page";

	/**
	 * Uses ChooseDocumentFragment.PAGE_TO_SIGN as the page, so callers that pass no page open on
	 * that one.
	 */
	public static Intent newIntent(Context context) {
		return newIntent(context, ChooseDocumentFragment.PAGE_TO_SIGN);
	}

	public static Intent newIntent(Context context, int page) {
		Intent intent = new Intent(context, ChooseDocumentActivity.class);
		intent.putExtra(ARG_PAGE, page);
		return intent;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container);

		getToolbar().setNavigationIcon(R.drawable.ic_action_back);
		getToolbar().setNavigationOnClickListener((v -> finish()));

		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores the existing one and adding it again would stack a second copy.
		// getExtras() expects the activity to have been started through newIntent.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, ChooseDocumentFragment.newInstance(getIntent().getExtras().getInt(ARG_PAGE))).commit();
		}
	}
}

/*
 * Hosts one of two child product lists, drafts or sent, under a bottom navigation bar. newInstance
 * stores the starting page in the arguments. onViewCreated subscribes to the bar's selections,
 * which stay live until the view is destroyed. On a fresh start it also checks the matching menu
 * item and shows that page. Each page switch replaces whatever child sits in R.id.container with a
 * new instance. After recreation the child fragment manager's restored child is left in place.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.jakewharton.rxbinding2.support.design.widget.RxBottomNavigationView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DraftsFragment extends BaseFragment {

	/**
	 * Marks int parameters meant to hold one of the PAGE_ constants; it is kept in source only.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Page {}

	/**
	 * The page values read back in onViewCreated; any other stored value makes it throw
	 * IllegalStateException.
	 */
	public static final int PAGE_DRAFT = 1;
	public static final int PAGE_SENT  = 2;

	/**
	 * Bundle key under which the starting page is kept in the arguments.
	 */
	private static final String PAGE = "page";

	@BindView(R.id.navigation)
	BottomNavigationView navigationView;

	/**
	 * Starts on the drafts page.
	 */
	public static DraftsFragment newInstance() {
		return newInstance(PAGE_DRAFT);
	}

	/**
	 * The page goes into the arguments rather than a field, so the system can recreate the
	 * fragment with the same value.
	 */
	public static DraftsFragment newInstance(@Page int page) {
		Bundle bundle = new Bundle();
		bundle.putInt(PAGE, page);

		DraftsFragment fragment = new DraftsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_draft, container, false);
		butterBind(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// This subscription is disposed on DESTROY_VIEW, so each new view gets its own.
		super.onViewCreated(view, savedInstanceState);
		// skip the initial selection emitted on subscription
		disposeOn(DESTROY_VIEW, RxBottomNavigationView.itemSelections(navigationView)
		              .skip(1)
		              .map(MenuItem::getItemId)
		              .subscribe(itemId -> {
					              // Selections of any other menu id are ignored.
					              switch (itemId) {
						              case R.id.draft_product:
							              showDrafts();
							              break;
						              case R.id.sent_product:
							              showSent();
							              break;
					              }
				              }
		              )
		);
		// Runs only when there is no saved state; after recreation the restored child is kept
		// instead of being replaced by a fresh one.
		if (savedInstanceState == null) {
			// Example: newInstance(PAGE_SENT) stores 2, so menu item index 1 is checked and the
			// sent list is shown.
			switch (getArguments().getInt(PAGE)) {
				case PAGE_DRAFT:
					navigationView.getMenu()
							.getItem(0)
							.setChecked(true);
					showDrafts();
					break;
				case PAGE_SENT:
					navigationView.getMenu()
							.getItem(1)
							.setChecked(true);
					showSent();
					break;
				default:
					throw new IllegalStateException();
			}
		}
	}

	/**
	 * Every call builds a new ProductDraftFragment, so switching back and forth does not keep the
	 * previous child's state.
	 */
	private void showDrafts() {
		getChildFragmentManager()
				.beginTransaction()
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.replace(R.id.container, ProductDraftFragment.newInstance())
				.commit();
	}

	/**
	 * Same as showDrafts, but puts a new ProductSentFragment in the container.
	 */
	private void showSent() {
		getChildFragmentManager()
				.beginTransaction()
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.replace(R.id.container, ProductSentFragment.newInstance())
				.commit();
	}
}

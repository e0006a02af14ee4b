/*
 * Shows the user's bookmarked products followed by the most used ones, as a list or a grid, and
 * reloads after an opened product reports an update. State is held in three processors created
 * with the fragment. update triggers loads. progress and products replay their latest value, so a
 * view recreated later gets the current state at once. onCreate wires the load pipeline and the
 * adapter. onCreateView binds views to progress and products and disposes those subscriptions with
 * the view.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.product.ProductActivity;
import com.ralneno.immofacile_tablet.adapter.RecentProductAdapter;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.sync.ProductSyncListener;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import icepick.Icepick;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ProductBookmarkFragment extends BaseFragment {

	/**
	 * Request code matched in onActivityResult to recognise a return from the product screen.
	 */
	private static final int REQUEST_OPEN_PRODUCT = 5;

	@BindView(R.id.recycler)
	RecyclerView recyclerView;
	@BindView(R.id.progress)
	View progressView;
	@BindView(R.id.empty)
	View empty;

	private RecentProductAdapter adapter;

	/**
	 * Each emission starts a reload; nothing is replayed to late subscribers.
	 */
	private PublishProcessor<Object> update = PublishProcessor.create();
	/**
	 * Replays only the latest value, so a newly created view sees the current state right away.
	 */
	private ReplayProcessor<Boolean> progress = ReplayProcessor.createWithSize(1);
	private ReplayProcessor<List<Product>> products = ReplayProcessor.createWithSize(1);

	public static ProductBookmarkFragment newInstance() {
		return new ProductBookmarkFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created once per fragment, so loaded items survive view recreation.
		adapter = new RecentProductAdapter(getOwner());

		// Each list emitted replaces the adapter's whole contents.
		products.subscribe(adapter::setAll);

		// Seeds progress so the combineLatest in onCreateView has a value before any load starts.
		progress.onNext(false);
		// startWith triggers the first load without an update. switchMapSingle drops a load still
		// running when a newer update arrives, so only the latest result reaches products.
		// progress goes true before each load and false after it.
		update.toObservable()
		      .startWith(RxUtil.NONE)
		      .doOnNext(o -> progress.onNext(true))
		      .switchMapSingle(o -> bookmarks())
		      .doOnNext(list -> progress.onNext(false))
		      .subscribe(products::onNext);

		// The product screen's result returns to onActivityResult under REQUEST_OPEN_PRODUCT.
		adapter.onClick().subscribe(
				product -> startActivityForResult(ProductActivity.newIntent(getContext(), product.getId()), REQUEST_OPEN_PRODUCT)
		);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bookmark_product, container, false);
		butterBind(view);

		// The span count comes from resources, so it can differ per screen configuration; a value
		// of 1 gives a plain vertical list.
		int spanCount = getResources().getInteger(R.integer.fragment_bookmark_span_count);
		if (spanCount > 1) {
			GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
			layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				// Example: with spanCount 3 a header fills all three columns and every other item
				// takes one.
				@Override
				public int getSpanSize(int position) {
					// items of view type 2 take the whole row
					return adapter.getItemViewType(position) == RecentProductAdapter.TYPE_HEADER ? spanCount : 1;
				}
			});
			recyclerView.setLayoutManager(layoutManager);
		} else
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);

		// Observed on the main thread because showProgress changes view visibility.
		disposeOn(
		          DESTROY_VIEW, progress
				          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(this::showProgress)
		);
		// The empty view shows only when the last list was empty and no load is running. For
		// example, an empty list while progress is true stays hidden. Nothing is emitted until
		// products has received its first list.
		disposeOn(
				DESTROY_VIEW, Flowable.combineLatest(
						products.map(List::isEmpty),
						progress,
						(b, b1) -> b && !b1
				)
				.subscribe(this::showEmpty)
		);

		disposeOn(DESTROY_VIEW, ProductSyncListener.alertSyncStart(getOwner(), view));

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Icepick.saveInstanceState(this, outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes other than REQUEST_OPEN_PRODUCT go to the superclass.
		switch (requestCode) {
			case REQUEST_OPEN_PRODUCT:
				// Only RESULT_UPDATED triggers a reload; any other result leaves the list as it
				// is.
				if (resultCode == ProductActivity.RESULT_UPDATED)
					update.onNext(RxUtil.NONE);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Reads the bookmarked and then the most-used products on a new thread. It concatenates them
	 * into one list, bookmarks first, and delivers it on the main thread.
	 */
	private Single<List<Product>> bookmarks() {
		return Single.<List<Product>>create(e -> e.onSuccess(
				Lists.newArrayList(Iterables.concat(
						productDBHelper().getBookmarked(getOwner()),
						productDBHelper().getMostUsed(getOwner())
				))
		))
		             .subscribeOn(Schedulers.newThread())
		             .observeOn(AndroidSchedulers.mainThread());
	}

	private void showProgress(boolean show) {
		progressView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private void showEmpty(boolean show) {
		empty.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}

/*
 * Shows a paged, sortable list of products that match a search criteria, and redraws from view
 * states pushed by the presenter. The criteria comes from the arguments or from restored state and
 * goes into one replay processor. The sort comes from a default, from saved state or from the sort
 * dialog and goes into another. criteria() joins the two with a relaunch signal. onCreateView
 * picks a grid or list layout, turns idle scrolls that reach the last item into loadMore events,
 * and binds SearchPresenter with a step-by-step interactor that uses pages of 30 on grids or 15 on
 * lists.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.product.ProductActivity;
import com.ralneno.immofacile_tablet.adapter.LocalProductAdapter;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.engine.PSearchEngine;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.fragment.SortProductDialogFragment;
import com.ralneno.immofacile_tablet.model.ProductSort;
import com.ralneno.immofacile_tablet.mvi.search.SearchPresenter;
import com.ralneno.immofacile_tablet.mvi.search.SearchProductInteractor;
import com.ralneno.immofacile_tablet.mvi.search.SearchView;
import com.ralneno.immofacile_tablet.mvi.search.SearchViewState;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.sync.ProductSyncListener;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;

public class ProductSRFragment extends BaseFragment implements SearchView<Product, ProductSearchCriteria> {

  private static final String ARG_CRITERIA = "criteria";

  /**
   * The criteria travels in the fragment arguments. onCreate reads it only on first creation and
   * relies on Icepick state after that.
   */
  public static ProductSRFragment newInstance(ProductSearchCriteria criteria) {
    ProductSRFragment fr = new ProductSRFragment();
    Bundle b = new Bundle();
    b.putParcelable(ARG_CRITERIA, criteria);
    fr.setArguments(b);
    return fr;
  }

  /**
   * Matched in onActivityResult to rerun the search when the opened product reports that it was
   * updated.
   */
  private static final int REQUEST_OPEN_PRODUCT = 5;

  @BindView(R.id.recycler)
  RecyclerView recyclerView;

  @BindView(R.id.progress)
  View progress;

  @BindView(R.id.empty)
  View empty;

  @BindView(R.id.progress_indicator)
  DonutProgress progressIndicator;

  @BindView(R.id.error)
  View error;

  @BindView(R.id.error_message)
  TextView errorMessage;

  private LocalProductAdapter adapter;

  /**
   * Saved and restored by Icepick. The processors are not saved, so onCreate has to push this
   * value into them again.
   */
  @State ProductSearchCriteria criteria;

  /**
   * A replay size of 1 lets a subscriber that arrives after setCriteria, such as the presenter
   * bound in a recreated view, still receive the latest criteria.
   */
  private ReplayProcessor<ProductSearchCriteria> publishCriteria = ReplayProcessor.createWithSize(1);

  private PublishProcessor<Object> loadMore = PublishProcessor.create();

  /**
   * getValue is read by onSaveInstanceState and onOpenSortDialog. It is non-null only because
   * onCreate always pushes a starting sort.
   */
  private ReplayProcessor<ProductSort> publishSort = ReplayProcessor.createWithSize(1);

  /**
   * A plain publish processor, so a relaunch fired while nothing is subscribed is dropped.
   */
  private PublishProcessor<Object> relaunch = PublishProcessor.create();

  private static final String TAG_SORT_DIALOG = "sort_dialog";
  private static final String STATE_SORT_TYPE = "state_sort_type";
  private static final String STATE_SORT_ASCENDING = "state_sort_ascending";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    // Created in onCreate rather than onCreateView, so the same adapter instance is reused when
    // the view is recreated.
    adapter = new LocalProductAdapter(getOwner());

    if (savedInstanceState == null) {
      setCriteria((ProductSearchCriteria) getArguments().getParcelable(ARG_CRITERIA));
      SyncHelper.launchProductCacheSyncIfNeeded(getOwnerAccount());
    } else {
      Icepick.restoreInstanceState(this, savedInstanceState);
      setCriteria(criteria);
      // The child fragment manager recreates a dialog that was still showing, but it comes back
      // with no subscriber. Subscribing again sends the user's choice into publishSort.
      SortProductDialogFragment restoredDialog =
          (SortProductDialogFragment) getChildFragmentManager().findFragmentByTag(TAG_SORT_DIALOG);
      if (restoredDialog != null) {
        disposeOn(DESTROY, restoredDialog.onSort().subscribe(publishSort::onNext));
      }
    }

    // criteria() emits nothing until both a criteria and a sort exist. This supplies the starting
    // sort, or the one restored after recreation.
    boolean restored = savedInstanceState != null && savedInstanceState.containsKey(STATE_SORT_TYPE);
    // Example: with no saved sort this gives PUBLISH ascending. With a saved type and ascending
    // set to false, it gives that type descending.
    publishSort.onNext(new ProductSort.Builder()
        .sortType(restored ? savedInstanceState.getInt(STATE_SORT_TYPE) : ProductSort.PUBLISH)
        .ascending(!restored || savedInstanceState.getBoolean(STATE_SORT_ASCENDING))
        .build());

    setHasOptionsMenu(true);

    // Tapping a product opens it for a result, which lets onActivityResult refresh the list after
    // an edit.
    disposeOn(DESTROY, adapter.onProduct()
        .subscribe(result -> {
          startActivityForResult(ProductActivity.newIntent(getContext(), result.getId()), REQUEST_OPEN_PRODUCT);
        }));

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_sort, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.sort:
        onOpenSortDialog();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_search_result_product, container, false);
    butterBind(v);

    final Observable<Integer> scroll;
    // Read from resources, so the value can differ by screen configuration. Any value above 1
    // selects the grid layout and the larger page size.
    final int spanCount = getResources().getInteger(R.integer.fragment_products_span_count);
    if (spanCount > 1) {
      final GridLayoutManager lm = new GridLayoutManager(getContext(), spanCount);
      lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // Example with 3 columns: each product takes 1 span, and the load-more item takes all 3
          // so it fills its own row.
          if (adapter.getItemViewType(position) == LocalProductAdapter.TYPE_LOAD) {
            // Return a span size of the whole row span count for the item load more.
            return spanCount;
          }
          return 1;
        }
      });
      recyclerView.setLayoutManager(lm);
      // Only the idle state is kept, so the last-item check runs once per finished scroll rather
      // than on every scroll event.
      scroll = RxRecyclerView.scrollStateChanges(recyclerView)
          .filter(state -> state == RecyclerView.SCROLL_STATE_IDLE)
          .map(state -> lm.findLastVisibleItemPosition());
    } else {
      final LinearLayoutManager lm = new LinearLayoutManager(getContext());
      // The lambda captures lm before it is attached, which works because lm is only queried on
      // later scroll events, after setLayoutManager below.
      scroll = RxRecyclerView.scrollStateChanges(recyclerView)
          .filter(state -> state == RecyclerView.SCROLL_STATE_IDLE)
          .map(state -> lm.findLastVisibleItemPosition());
      recyclerView.setLayoutManager(lm);
    }
    recyclerView.setAdapter(adapter);

    disposeOn(DESTROY_VIEW, ProductSyncListener.alertSyncStart(getOwner(), v));
    disposeOn(DESTROY_VIEW, ProductSyncListener.alertSyncStop(getOwner(), v));

    // Emits only when the last visible position is the adapter's final item and the load row is
    // showing. For example, with getItemCount of 16, position 15 triggers a loadMore.
    disposeOn(DESTROY_VIEW, scroll
        .filter(index -> index == adapter.getItemCount() - 1 && adapter.isShowLoadMore())
        .subscribe(loadMore::onNext));

    // Bound again on each view creation and disposed at DESTROY_VIEW. Because the criteria and
    // sort processors replay their latest value, the new binding starts from the current search.
    disposeOn(DESTROY_VIEW, SearchPresenter.bindProducts(getOwner(),
        SearchProductInteractor.stepByStep(new PSearchEngine(getOwner()), spanCount > 1 ? 30 : 15), this));

    return v;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_OPEN_PRODUCT:
        // Only an updated product reruns the search. The relaunch makes criteria() emit the
        // current criteria again.
        if (resultCode == ProductActivity.RESULT_UPDATED) {
          relaunch.onNext(RxUtil.NONE);
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Icepick.saveInstanceState(this, outState);
    // The sort is written to the bundle by hand because publishSort is not an Icepick @State
    // field. onCreate reads these two keys back.
    outState.putInt(STATE_SORT_TYPE, publishSort.getValue().getSortType());
    outState.putBoolean(STATE_SORT_ASCENDING, publishSort.getValue().isAscending());
  }

  /**
   * Called by onCreate and by outside callers. Each call pushes a new criteria, which makes
   * criteria() emit a new search.
   */
  public void setCriteria(ProductSearchCriteria criteria) {
    this.criteria = criteria;
    publishCriteria.onNext(criteria);
  }

  /**
   * startWith gives combineLatest an initial relaunch value. Without it, nothing would be emitted
   * until the first product update.
   */
  @Override
  public Observable<ProductSearchCriteria> criteria() {
    // Any criteria or sort change, or a relaunch, re-emits the criteria rebuilt with that sort.
    return Observable.combineLatest(publishCriteria.toObservable(), publishSort.toObservable(), relaunch.toObservable().startWith(RxUtil.NONE), (criteria, productSort, again) ->
        criteria.toBuilder().sort(productSort).build());
  }

  @Override
  public Observable<?> loadMore() {
    return loadMore.toObservable();
  }

  @Override
  public void render(SearchViewState<Product> vs) {
    // All four panels are hidden first, so each state shows only what it sets. Several panels can
    // be visible together, such as progress alongside results.
    progress.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    empty.setVisibility(View.GONE);
    error.setVisibility(View.GONE);


    // The load row stays visible while the next page loads, not just while more pages remain.
    adapter.setShowLoadMore(vs.canLoadMore || vs.loadMoreLoading);

    if (vs.progress != null) {
      progress.setVisibility(View.VISIBLE);
      progressIndicator.setProgress(vs.progress);
    }

    if (vs.result != null) {
      if (!vs.result.isEmpty()) {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setAll(vs.result);
      } else {
        empty.setVisibility(View.VISIBLE);
      }
    }

    if (vs.error != null) {
      error.setVisibility(View.VISIBLE);
      errorMessage.setText(com.ralneno.immofacile_tablet.util.Error.getShortMessage(getContext(), vs.error));
    }
  }

  private void onOpenSortDialog() {
    SortProductDialogFragment dialog = new SortProductDialogFragment();
    // The dialog opens on the current sort. Its subscription lasts until DESTROY, so a choice made
    // after the view is recreated still reaches publishSort.
    dialog.setSort(publishSort.getValue());
    disposeOn(DESTROY, dialog.onSort().subscribe(publishSort::onNext));
    dialog.show(getChildFragmentManager(), TAG_SORT_DIALOG);
  }

}

/*
 * Six checkboxes act as one single choice of sort field and direction. When one becomes checked,
 * the box checked before it is unchecked. The checked box is turned into a ProductSort and emitted
 * on onSort, but only when that sort differs from the previous emission. setSort drives the boxes
 * from a ProductSort, and netVendeur picks which price type a price box produces.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ProductSort;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class SortProductView extends FrameLayout {

  /**
   * Created before the subscriptions in init so that no emission finds it null.
   */
  private PublishProcessor<ProductSort> onSort;
  @BindView(R.id.price_descending)
  CheckBox priceDescending;
  @BindView(R.id.price_ascending)
  CheckBox priceAscending;
  @BindView(R.id.surface_descending)
  CheckBox surfaceDescending;
  @BindView(R.id.surface_ascending)
  CheckBox surfaceAscending;
  @BindView(R.id.publish_descending)
  CheckBox publishDescending;
  @BindView(R.id.publish_ascending)
  CheckBox publishAscending;
  /**
   * The box that most recently became checked; null until the first check.
   */
  @Nullable
  private CheckBox lastChecked;

  public SortProductView(Context context) {
    super(context);
    init();
  }

  public SortProductView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SortProductView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    onSort = PublishProcessor.create();
    // A non-null root with no attach flag attaches the layout to this view.
    LayoutInflater.from(getContext()).inflate(R.layout.view_sort_product, this);
    ButterKnife.bind(this);

    Observable.merge(Lists.newArrayList(
      checkedChange(priceDescending),
      checkedChange(priceAscending),
      checkedChange(surfaceDescending),
      checkedChange(surfaceAscending),
      checkedChange(publishDescending),
      checkedChange(publishAscending)
    )).doOnNext(cb -> {
      // Unchecking the previous box re-enters this block with that box unchecked, which the filter
      // below drops. Only after that does lastChecked become the new box.
      if (cb.isChecked()) {
        if (lastChecked != null && lastChecked != cb) {
          lastChecked.setChecked(false);
        }

        lastChecked = cb;
      }
    })
      .filter(CompoundButton::isChecked)
      .map(e -> getSort())
      .distinctUntilChanged()
      .subscribe(sort -> onSort.onNext(sort));
  }

  private Observable<CheckBox> checkedChange(CheckBox box) {
    // Maps each state change to the box itself so the pipeline knows which box changed.
    return RxCompoundButton.checkedChanges(box).map(e -> box);
  }

  public Observable<ProductSort> onSort() {
    return onSort.toObservable();
  }

  public void setSort(@Nullable ProductSort sort) {
    // A null sort unchecks every box. Each setChecked goes through the same pipeline, so a changed
    // sort is also emitted on onSort. Either price type checks a price box; getSort then rebuilds
    // the type from netVendeur, so the emitted type can differ from the one passed in.
    priceAscending.setChecked(sort != null && isPrice(sort.getSortType()) && sort.isAscending());
    priceDescending.setChecked(sort != null && isPrice(sort.getSortType()) && sort.isDescending());
    surfaceAscending.setChecked(sort != null && sort.getSortType() == ProductSort.SURFACE && sort.isAscending());
    surfaceDescending.setChecked(sort != null && sort.getSortType() == ProductSort.SURFACE && sort.isDescending());
    publishAscending.setChecked(sort != null && sort.getSortType() == ProductSort.PUBLISH && sort.isAscending());
    publishDescending.setChecked(sort != null && sort.getSortType() == ProductSort.PUBLISH && sort.isDescending());
  }

  @Nullable
  public ProductSort getSort() {
    // Checks the boxes in a fixed order (price, then surface, then publish, ascending before
    // descending) and returns the first match. Returns null when no box is checked.
    if (priceAscending.isChecked()) return new ProductSort.Builder()
      .sortType(getPriceType())
      .ascending(true)
      .build();
    if (priceDescending.isChecked()) return new ProductSort.Builder()
      .sortType(getPriceType())
      .ascending(false)
      .build();

    if (surfaceAscending.isChecked()) return new ProductSort.Builder()
      .sortType(ProductSort.SURFACE)
      .ascending(true)
      .build();
    if (surfaceDescending.isChecked()) return new ProductSort.Builder()
      .sortType(ProductSort.SURFACE)
      .ascending(false)
      .build();

    if (publishAscending.isChecked()) return new ProductSort.Builder()
      .sortType(ProductSort.PUBLISH)
      .ascending(true)
      .build();
    if (publishDescending.isChecked()) return new ProductSort.Builder()
      .sortType(ProductSort.PUBLISH)
      .ascending(false)
      .build();

    return null;
  }

  private int getPriceType() {
    // For example, with netVendeur true, a checked price box yields PRICE_NET_VENDEUR.
    return isNetVendeur() ? ProductSort.PRICE_NET_VENDEUR : ProductSort.PRICE;
  }

  public boolean isNetVendeur() {
    return netVendeur;
  }

  public void setNetVendeur(boolean netVendeur) {
    this.netVendeur = netVendeur;
  }

  private boolean isPrice(int sortType) {
    return sortType == ProductSort.PRICE || sortType == ProductSort.PRICE_NET_VENDEUR;
  }

  /**
   * Defaults to false, so price sorts use PRICE until setNetVendeur(true) is called.
   */
  private boolean netVendeur;
}

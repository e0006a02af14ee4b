/*
 * Edits a minimum and a maximum estimated price and keeps them in step with an
 * EstimationCalculator. The constructors inflate the layout and bind the two fields. bind then
 * fills each field once from the calculator and sends later edits to its setters, returning one
 * Disposable that covers all four subscriptions.
 */
package com.ralneno.immofacile_tablet.view.price;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.price.EstimationCalculator;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class EstimationView extends FrameLayout {
  @BindView(R.id.min_price) EditText minPrice;
  @BindView(R.id.max_price) EditText maxPrice;
  
  public EstimationView(Context context) {
    super(context);
    init();
  }
  
  public EstimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }
  
  public EstimationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }
  
  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_estimation, this);
    ButterKnife.bind(this);
  }
  
  public Disposable bind(EstimationCalculator calculator) {
    CompositeDisposable disposable = new CompositeDisposable();
    // These one-shot reads are held in the composite, so disposing it before a first value arrives
    // also cancels the prefill.
    disposable.add(calculator.minPrice()
        .take(1).subscribe(value -> minPrice.setText(To.string(value))));
    disposable.add(calculator.maxPrice()
        .take(1).subscribe(value -> maxPrice.setText(To.string(value))));
    // The first emission of each field stream is skipped. An empty value reaches the calculator as
    // null.
    disposable.add(RxUtil.floatChange(minPrice).skip(1)
        .subscribe(value -> calculator.setMinPrice(value.isPresent() ? value.get() : null)));
    disposable.add(RxUtil.floatChange(maxPrice).skip(1)
        .subscribe(value -> calculator.setMaxPrice(value.isPresent() ? value.get() : null)));
    return disposable;
  }
}

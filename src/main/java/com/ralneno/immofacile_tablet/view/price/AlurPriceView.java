/*
 * Shows an editable price breakdown (net price, seller fee, buyer fee, notary) and its computed
 * results, kept in step with an AlurPriceCalculator through RxJava streams. Each constructor
 * inflates the layout into this frame and fills the bound fields, and only after that can bind
 * connect a calculator. bind fills the four input fields once from the calculator, sends later
 * edits back through its setters, and writes the calculator's total, tfc and remaining seller
 * amount as French currency text. The returned Disposable ends the edit listeners and the three
 * output subscriptions together.
 */
package com.ralneno.immofacile_tablet.view.price;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.price.AlurPriceCalculator;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class AlurPriceView extends FrameLayout {
  @BindView(R.id.editprix_net) EditText price;
  @BindView(R.id.editCom_vendeur) EditText vendeur;
  @BindView(R.id.editCom_acq) EditText acquereur;
  @BindView(R.id.editNotaires) EditText notaire;
  @BindView(R.id.editPrix) TextView totalPrice;
  @BindView(R.id.editPrix_tfc) TextView tfc;
  @BindView(R.id.rest_vendor_price) TextView restVendorPrice;
  /**
   * French currency format: a decimal comma, grouped thousands and the euro sign. One instance is
   * kept per view.
   */
  private NumberFormat currencyFormat = DecimalFormat.getCurrencyInstance(Locale.FRANCE);
  
  public AlurPriceView(Context context) {
    super(context);
    init();
  }
  
  public AlurPriceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }
  
  public AlurPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }
  
  /**
   * Must run before bind, because the annotated fields stay null until ButterKnife.bind fills them
   * from the freshly inflated layout.
   */
  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_product_price_alur, this);
    ButterKnife.bind(this);
  }
  
  public Disposable bind(AlurPriceCalculator calculator) {
    CompositeDisposable disposable = new CompositeDisposable();
    // take(1) reads only the first value of each input, so later calculator updates never
    // overwrite what the user is typing.
    calculator.price().take(1).subscribe(value -> price.setText(To.string(value)));
    calculator.honoAcquereur().take(1).subscribe(value -> acquereur.setText(To.string(value)));
    calculator.honoVendeur().take(1).subscribe(value -> vendeur.setText(To.string(value)));
    calculator.notaire().take(1).subscribe(value -> notaire.setText(To.string(value)));
    // skip(1) drops the first item of each field stream, so only later emissions reach the setter.
    // An empty value is passed to the calculator as null.
    disposable.add(
        RxUtil.floatChange(price)
            .skip(1)
            .subscribe(value -> calculator.setPrice(value.isPresent() ? value.get() : null)));
    disposable.add(
        RxUtil.floatChange(vendeur)
            .skip(1)
            .subscribe(value -> calculator.setHonoVendeur(value.isPresent() ? value.get() : null)));
    disposable.add(
        RxUtil.floatChange(acquereur)
            .skip(1)
            .subscribe(value -> calculator.setHonoAcquereur(value.isPresent() ? value.get() : null)));
    disposable.add(
        RxUtil.floatChange(notaire)
            .skip(1)
            .subscribe(value -> calculator.setNotaire(value.isPresent() ? value.get() : null)));
    // An absent result clears the label with setText(null) instead of showing a formatted zero.
    disposable.add(calculator.totalPrice()
        .subscribe(value -> totalPrice.setText(value.isPresent() ? currencyFormat.format(value.get()) : null)));
    disposable.add(calculator.tfc()
        .subscribe(value -> tfc.setText(value.isPresent() ? currencyFormat.format(value.get()) : null)));
    disposable.add(calculator.restVendorPrice()
        .subscribe(value -> restVendorPrice.setText(value.isPresent() ? currencyFormat.format(value.get()) : null)));
    return disposable;
  }
}

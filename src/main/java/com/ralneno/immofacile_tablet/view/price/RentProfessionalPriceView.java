/*
 * Builds the price form for a professional rental. It inflates its layout, binds four editable
 * amount fields, and exposes each as a shared stream of optional floats, with a matching setter
 * that writes the field text. It has no totals or visibility rules, and fraisAgence is editable
 * here.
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
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.google.common.base.Optional;

import io.reactivex.Observable;

public class RentProfessionalPriceView extends FrameLayout {

    private Observable<Optional<Float>> onLoyer;
    private Observable<Optional<Float>> onProvision;
    private Observable<Optional<Float>> onDepot;
    /**
     * Stream of the honoraire field, returned by fraisAgence().
     */
    private Observable<Optional<Float>> onHono;

    @BindView(R.id.loyer_hc)
    EditText loyer;

    @BindView(R.id.provision)
    EditText provision;

    @BindView(R.id.honoraire)
    EditText fraisAgence;

    @BindView(R.id.depot)
    EditText depot;

    public RentProfessionalPriceView(Context context) {
        super(context);
        init();
    }

    public RentProfessionalPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RentProfessionalPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_rent_professional_price, this);
        ButterKnife.bind(this);

        // share() keeps one upstream per field however many subscribers there are, but it does not
        // replay. A subscriber that arrives later sees only values typed after it subscribes.
        onLoyer = RxUtil.floatChange(loyer).share();
        onProvision = RxUtil.floatChange(provision).share();
        onDepot = RxUtil.floatChange(depot).share();
        onHono = RxUtil.floatChange(fraisAgence).share();

    }

    public Observable<Optional<Float>> loyer() {
        return onLoyer;
    }

    public Observable<Optional<Float>> provision() {
        return onProvision;
    }

    public Observable<Optional<Float>> depot() {
        return onDepot;
    }

    public Observable<Optional<Float>> fraisAgence() {
        return onHono;
    }

    public void setLoyer(Float o) {
        loyer.setText(To.string(o));
    }

    public void setProvision(Float o) {
        provision.setText(To.string(o));
    }

    public void setFraisAgence(Float o) {
        fraisAgence.setText(To.string(o));
    }

    public void setDepot(Float o) {
        depot.setText(To.string(o));
    }
}

/*
 * Builds the price form for a rental product. It inflates its layout, binds its widgets and turns
 * each amount field into a replayed stream of optional floats, which callers read through the
 * getters and fill through the setters. The spinner feeds a one-slot ReplayProcessor whose
 * lease-type ids decide which fee rows are visible, and the radio group picks whether locSimple or
 * locComplex shows. The four Ba streams and the four Lo streams are each folded into a subtotal,
 * and the two subtotals are summed into a total, all written to read-only labels. The spinner must
 * be filled by setBailType(List) before setBailType(String) can select anything.
 */
package com.ralneno.immofacile_tablet.view.price;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.holder.CriteriaValHolder;
import com.ralneno.immofacile_tablet.util.rx.Is;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

import java.util.Arrays;
import java.util.List;

public class RentProductPriceView extends FrameLayout {

    /**
     * Checked-id stream of groupRent, shared so that isLoyer and isHono reuse one listener on the
     * group instead of each adding its own.
     */
    private Observable<Integer> onGroup;

    private Observable<Optional<Float>> onLoyer;

    private Observable<Optional<Float>> onProvision;

    private Observable<Optional<Float>> onDepot;

    /**
     * Keeps only the latest lease-type id, so a subscriber to bailType() that arrives after a
     * selection still gets it at once. Only spinner selections feed it.
     */
    private ReplayProcessor<Optional<String>> onBailType = ReplayProcessor.createWithSize(1);

    private Observable<Optional<Float>> onRentLoNego;

    private Observable<Optional<Float>> onRentLoVda;

    private Observable<Optional<Float>> onRentLoEl;

    private Observable<Optional<Float>> onRentLoFd;

    private Observable<Optional<Float>> onRentBaNego;

    private Observable<Optional<Float>> onRentBaVda;

    private Observable<Optional<Float>> onRentBaEl;

    private Observable<Optional<Float>> onRentBaFd;

    /**
     * After setBailType(List), position 0 holds the empty holder and each following position holds
     * one criterion, in list order.
     */
    private ArrayAdapter<CriteriaValHolder> adapterType;

    @BindView(R.id.bail_tye)
    Spinner bailType;

    @BindView(R.id.rent_loyer)
    RadioButton rentLoyer;

    @BindView(R.id.rent_hono)
    RadioButton rentHono;

    @BindView(R.id.group_rent)
    RadioGroup groupRent;

    @BindView(R.id.loc_simple)
    View locSimple;

    @BindView(R.id.loc_complex)
    View locComplex;

    @BindView(R.id.groupVda)
    View groupVda;

    @BindView(R.id.groupEl)
    View groupEl;

    @BindView(R.id.groupFd)
    View groupFd;

    @BindView(R.id.loyer_hc)
    EditText loyer;

    @BindView(R.id.provision)
    EditText provision;

    @BindView(R.id.honoraire)
    TextView fraisAgence;

    @BindView(R.id.depot)
    EditText depot;

    @BindView(R.id.rent_lo_nego)
    EditText rentLoNego;

    @BindView(R.id.rent_ba_nego)
    EditText rentBaNego;

    @BindView(R.id.rent_lo_vda)
    EditText rentLoVda;

    @BindView(R.id.rent_ba_vda)
    EditText rentBaVda;

    @BindView(R.id.rent_lo_el)
    EditText rentLoEl;

    @BindView(R.id.rent_ba_el)
    EditText rentBaEl;

    @BindView(R.id.rent_lo_fd)
    EditText rentLoFd;

    @BindView(R.id.rent_ba_fd)
    EditText rentBaFd;

    @BindView(R.id.tot_ba)
    TextView totBa;

    @BindView(R.id.tot_lo)
    TextView totLo;

    @BindView(R.id.tot_ttc_hc)
    TextView totTtcHc;

    public RentProductPriceView(Context context) {
        super(context);
        init();
    }

    public RentProductPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RentProductPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating must come first, because bind looks up every annotated id inside this view's
        // children and fails on any id that is not there.
        LayoutInflater.from(getContext()).inflate(R.layout.view_rent_product_price, this);
        ButterKnife.bind(this);
        adapterType = Divers.constructDefaultSpinnerAdapter(getContext());
        bailType.setAdapter(adapterType);
        // Positions rejected by Is::positif are dropped. fromNullable turns a holder with a null
        // id into an absent value instead of throwing.
        RxAdapterView.itemSelections(bailType)
                .filter(Is::positif)
                .map(
                        x -> Optional.fromNullable(adapterType.getItem(x).getId())
                )
                .subscribe(onBailType::onNext);
        // Subscribers after the first do not get the current checked id from the shared stream,
        // which is why isLoyer and isHono prepend it with startWith.
        onGroup = RxRadioGroup.checkedChanges(groupRent)
                .share().share();
        // When neither radio button is checked, the id matches neither button, so both sections
        // are hidden.
        isLoyer().subscribe(b -> locSimple.setVisibility(b ? VISIBLE : GONE));
        isHono().subscribe(b -> locComplex.setVisibility(b ? VISIBLE : GONE));
        // Absent ids are skipped, so the rows keep their last visibility until a real lease type
        // arrives.
        onBailType.filter(Is::present)
                .subscribe(o -> {
                    rentLoNego.setVisibility(o.get().equals("ResidencePrincipale") ? INVISIBLE : VISIBLE);
                    if (o.get().equals("ResidencePrincipale")) {
                        // Clearing the hidden field keeps a stale amount out of the Lo subtotal.
                        // INVISIBLE rather than GONE keeps its space in the row.
                        rentLoNego.setText(null);
                    }
                    groupVda.setVisibility(o.get().equals("BailCommercial") ? GONE : VISIBLE);
                    groupEl.setVisibility(o.get().equals("BailCommercial") ? GONE : VISIBLE);
                    // For example, "Mixte" hides only the Fd group, while "BailCommercial" hides
                    // all three groups.
                    groupFd.setVisibility(
                            Arrays.asList("ResidencePrincipale", "MeubleResidencePrincipale", "Mixte", "BailCommercial")
                                    .contains(o.get()) ? GONE : VISIBLE
                    );
                });

        // replay(1).refCount() hands each new subscriber the last value. It stays connected while
        // any subscriber remains, and the subtotal subscriptions below hold it for the life of the
        // view.
        onLoyer = RxUtil.floatChange(loyer).replay(1).refCount();
        onProvision = RxUtil.floatChange(provision).replay(1).refCount();
        onDepot = RxUtil.floatChange(depot).replay(1).refCount();
        onRentLoNego = RxUtil.floatChange(rentLoNego).replay(1).refCount();
        onRentBaNego = RxUtil.floatChange(rentBaNego).replay(1).refCount();
        onRentLoVda = RxUtil.floatChange(rentLoVda).replay(1).refCount();
        onRentBaVda = RxUtil.floatChange(rentBaVda).replay(1).refCount();
        onRentLoEl = RxUtil.floatChange(rentLoEl).replay(1).refCount();
        onRentBaEl = RxUtil.floatChange(rentBaEl).replay(1).refCount();
        onRentLoFd = RxUtil.floatChange(rentLoFd).replay(1).refCount();
        onRentBaFd = RxUtil.floatChange(rentBaFd).replay(1).refCount();

        // combineLatest emits only after each of the four streams has emitted at least once, so
        // the subtotal label stays unchanged until then. An absent compound is shown as 0.
        Observable<Float> onTotBa = Observable.combineLatest(
                Arrays.asList(onRentBaEl, onRentBaFd, onRentBaNego, onRentBaVda),
                To::compoundAsFloat
        ).map(
                c -> c.isPresent() ? c.get() : 0F
        ).replay(1).refCount();

        Observable<Float> onTotLo = Observable.combineLatest(
                Arrays.asList(onRentLoEl, onRentLoFd, onRentLoNego, onRentLoVda),
                To::compoundAsFloat
        ).map(
                c -> c.isPresent() ? c.get() : 0F
        ).replay(1).refCount();

        // These two subscriptions, together with the total below, keep every fee stream connected.
        onTotBa.subscribe(c -> totBa.setText(To.string(c)));
        onTotLo.subscribe(c -> totLo.setText(To.string(c)));

        // The total waits for both subtotals. For example, a Ba subtotal of 120 and a Lo subtotal
        // of 80 give To.string(200f) followed by " €".
        Observable.combineLatest(
                onTotBa, onTotLo, (a, b) -> a + b
        ).subscribe(to -> totTtcHc.setText(To.string(to) + " €"));
    }

    /**
     * Because of the replay slot, a new subscriber first receives the last selected id, if there
     * is one.
     */
    public Observable<Optional<String>> bailType() {
        return onBailType.toObservable();
    }

    /**
     * Each subscriber gets the current state first, then true or false on every change of the
     * group.
     */
    public Observable<Boolean> isLoyer() {
        return onGroup.startWith(groupRent.getCheckedRadioButtonId())
                .map(x -> x == R.id.rent_loyer);
    }

    public Observable<Boolean> isHono() {
        return onGroup.startWith(groupRent.getCheckedRadioButtonId())
                .map(x -> x == R.id.rent_hono);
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

    /**
     * The Ba and Lo getters return the same shared stream on every call, not a new one.
     */
    public Observable<Optional<Float>> fraisDiversBailleur() {
        return onRentBaFd;
    }

    public Observable<Optional<Float>> fraisDiversLocataire() {
        return onRentLoFd;
    }

    public Observable<Optional<Float>> etatLieuxBailleur() {
        return onRentBaEl;
    }

    public Observable<Optional<Float>> etatLieuxLocataire() {
        return onRentLoEl;
    }

    public Observable<Optional<Float>> vdaBailleur() {
        return onRentBaVda;
    }

    public Observable<Optional<Float>> vdaLocataire() {
        return onRentLoVda;
    }

    public Observable<Optional<Float>> negoBailleur() {
        return onRentBaNego;
    }

    public Observable<Optional<Float>> negoLocataire() {
        return onRentLoNego;
    }

    /**
     * Every position whose id equals the argument is selected, so the last match wins. With no
     * match the selection is left as it was, and Objects.equal lets a null id match a null item
     * id.
     */
    public void setBailType(String id) {
        for (int i = 0; i < adapterType.getCount(); i++) {
            if (Objects.equal(id, adapterType.getItem(i).getId())) {
                bailType.setSelection(i);
            }
        }
    }

    /**
     * Setting both buttons means the group ends with exactly one checked, and the change reaches
     * isLoyer and isHono.
     */
    public void setUseLoyer(boolean b) {
        rentLoyer.setChecked(b);
        rentHono.setChecked(!b);
    }

    public void setLoyer(Float v) {
        loyer.setText(To.string(v));
    }

    public void setProvision(Float v) {
        provision.setText(To.string(v));
    }

    /**
     * fraisAgence is a plain label here, so it has a setter but no stream.
     */
    public void setFraisAgence(Float v) {
        fraisAgence.setText(To.string(v));
    }

    public void setDepot(Float v) {
        depot.setText(To.string(v));
    }

    /**
     * Setting text on a field the lease type has hidden still stores it. For example, a
     * ResidencePrincipale selection clears this field only when the selection happens.
     */
    public void setRentLoNego(Float v) {
        rentLoNego.setText(To.string(v));
    }

    public void setRentBaNego(Float v) {
        rentBaNego.setText(To.string(v));
    }

    public void setRentLoVda(Float v) {
        rentLoVda.setText(To.string(v));
    }

    public void setRentBaVda(Float v) {
        rentBaVda.setText(To.string(v));
    }

    public void setRentLoEl(Float v) {
        rentLoEl.setText(To.string(v));
    }

    public void setRentBaEl(Float v) {
        rentBaEl.setText(To.string(v));
    }

    public void setRentLoFd(Float v) {
        rentLoFd.setText(To.string(v));
    }

    public void setRentBaFd(Float v) {
        rentBaFd.setText(To.string(v));
    }

    /**
     * Rebuilds the spinner list with the empty holder first, so list index i lands at adapter
     * position i + 1.
     */
    public void setBailType(List<CriteriaVal> criteriaVals) {
        adapterType.clear();
        adapterType.add(CriteriaValHolder.empty(getContext()));
        adapterType.addAll(
                Lists.newArrayList(Iterables.transform(criteriaVals, CriteriaValHolder::new))
        );
    }
}

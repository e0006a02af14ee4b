/*
 * Shows an editable seller form for a Customer and keeps that Customer in step with what the user
 * types or selects. On first creation the arguments supply the starting customer and alert flag;
 * after recreation both come from saved state. Once cached reference data arrives, the spinner
 * adapters are filled and the widgets are set from customer. From then on, every text or selection
 * change rebuilds a fresh Customer from all widgets, stores it in customer and passes it to the
 * Listener. The alert toggle is tracked the same way, and all view subscriptions are disposed when
 * the view is destroyed.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.model.Customer;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class ProductVendeurFragment extends BaseFragment {

    private static final String ARG_CUSTOMER = "customer";
    private static final String ARG_ALERT = "alert";

    private Listener listener;

    /**
     * Argument keys read by onRetypeAddress. newInstance does not put them, so the caller has to
     * add them to the arguments Bundle for the address copy to yield text.
     */
    public static final String ARG_STREET = "street";
    public static final String ARG_CITY = "city";
    public static final String ARG_POSTAL = "postal";

    /**
     * Holds the latest Customer built from the form, not only the one passed in, because every
     * change replaces it. This is the value that gets saved and restored.
     */
    @State
    Customer customer;
    @State
    boolean alert;

    /**
     * --------
     * binding
     * --------
     */

    @BindView(R.id.list_origine)    Spinner btn_origine;
    @BindView(R.id.list_genre)      Spinner btn_gender;
    @BindView(R.id.list_reponsable) Spinner btn_responsable;
    @BindView(R.id.list_forme)      Spinner btn_forme;
    @BindView(R.id.list_tel1)       Spinner btn_tel;
    @BindView(R.id.list_tel2)       Spinner btn_tel2;
    @BindView(R.id.list_tel3)       Spinner btn_tel3;
    @BindView(R.id.list_tel4)       Spinner btn_tel4;

    @BindView(R.id.lbl_nom)     TextView lbl_nom;
    @BindView(R.id.edit_nom)    EditText edit_nom;
    @BindView(R.id.edit_prenom) EditText edit_prenom;

    @BindView(R.id.edit_ville)      EditText edit_ville;
    @BindView(R.id.edit_adresse)    EditText edit_adresse;
    @BindView(R.id.edit_cp)         EditText edit_cp;
    @BindView(R.id.edit_fonction)   EditText edit_fonction;
    @BindView(R.id.edit_raison)     EditText edit_raison;
    @BindView(R.id.edit_no_RCS)     EditText edit_no_rcs;
    @BindView(R.id.edit_ville_RCS)  EditText edit_ville_rcs;
    @BindView(R.id.edit_email)      EditText edit_mail;
    @BindView(R.id.edit_fax)        EditText edit_fax;

    @BindView(R.id.edit_precisions)  EditText edit_precision;
    @BindView(R.id.toggleEnvoi_info) ToggleButton btn_info;

    @BindView(R.id.edit_tel1) EditText edit_tel;
    @BindView(R.id.edit_tel2) EditText edit_tel2;
    @BindView(R.id.edit_tel3) EditText edit_tel3;
    @BindView(R.id.edit_tel4) EditText edit_tel4;

    @BindView(R.id.entreprise)          View entreprise;
    @BindView(R.id.responsable_container) View responsableContainer;

    /**
     * -------
     * adapter
     * -------
     */

    private ArrayAdapter<CValue> adapterForme;
    /**
     * Created once per fragment in onCreate and reattached to each new view in onCreateView, so
     * they keep their contents across view recreation.
     */
    private ArrayAdapter<CValue> adapterOrigine;
    private ArrayAdapter<CValue> adapterGender;
    private ArrayAdapter<CValue> adapterPhone;

    /**
     * customer is dereferenced in initWith, so a non-null customer is expected here.
     */
    public static ProductVendeurFragment newInstance(final Customer customer, final boolean alert) {
        final ProductVendeurFragment fragment = new ProductVendeurFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_CUSTOMER, customer);
        args.putBoolean(ARG_ALERT, alert);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterForme = Divers.constructDefaultCVSpinnerAdapter(getContext());
        adapterGender = Divers.constructDefaultCVSpinnerAdapter(getContext());
        adapterPhone = Divers.constructDefaultCVSpinnerAdapter(getContext());
        adapterOrigine = Divers.constructDefaultCVSpinnerAdapter(getContext());
        // Arguments are read only on first creation. After recreation the saved state holds the
        // customer last rebuilt from the form, so edits are not lost.
        if (savedInstanceState == null) {
            customer = getArguments().getParcelable(ARG_CUSTOMER);
            alert = getArguments().getBoolean(ARG_ALERT);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_product_vendeur, container, false);
        butterBind(view);
        btn_forme.setAdapter(adapterForme);

        btn_origine.setAdapter(adapterOrigine);

        btn_gender.setAdapter(adapterGender);
        // The responsible-person spinner shares the gender adapter, so filling adapterGender fills
        // both lists with the same entries.
        btn_responsable.setAdapter(adapterGender);

        btn_tel.setAdapter(adapterPhone);
        btn_tel2.setAdapter(adapterPhone);
        btn_tel3.setAdapter(adapterPhone);
        btn_tel4.setAdapter(adapterPhone);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each emission of the cached data refills the adapters, resets the widgets from customer
        // and subscribes the change streams again. Everything subscribed here is disposed at
        // DESTROY_VIEW.
        disposeOn(DESTROY_VIEW,
                CacheManager.getInstance(getOwner()).data().observeOn(AndroidSchedulers.mainThread()).subscribe(services -> {

                    setData(adapterForme, services.getFormes());
                    setData(adapterGender, services.getGenders());
                    setData(adapterPhone, services.getPhones());
                    setData(adapterOrigine, services.getOrigines());
                    // Runs before the change streams are wired. rxbinding emits each widget's
                    // current text and selection on subscription, so wiring first would rebuild
                    // customer from still-empty widgets and overwrite it before it could be shown.
                    initWith(customer, alert);

                    // Observable.merge takes at most four separate sources. The sixteen text
                    // streams are therefore partly grouped in fours, and the seven results are
                    // joined through the Iterable overload. To::Void gives every stream one
                    // element type so they can be merged with the selection streams.
                    final Observable<Object> observable =  Observable.merge(Lists.newArrayList(
                            Observable.merge(RxTextView.textChanges(edit_nom), RxTextView.textChanges(edit_prenom), RxTextView.textChanges(edit_cp), RxTextView.textChanges(edit_ville)),
                            Observable.merge(RxTextView.textChanges(edit_adresse), RxTextView.textChanges(edit_fonction), RxTextView.textChanges(edit_raison), RxTextView.textChanges(edit_no_rcs)),
                            Observable.merge(RxTextView.textChanges(edit_ville_rcs), RxTextView.textChanges(edit_mail), RxTextView.textChanges(edit_fax), RxTextView.textChanges(edit_precision)),
                            RxTextView.textChanges(edit_tel), RxTextView.textChanges(edit_tel2), RxTextView.textChanges(edit_tel3), RxTextView.textChanges(edit_tel4)
                    )).map(To::Void);

                    // share lets two subscribers use one selection listener. A Spinner keeps a
                    // single OnItemSelectedListener, so a second unshared subscription would
                    // replace the first.
                    final Observable<Integer> observable_gender = RxAdapterView.itemSelections(btn_gender).share();

                    // Shows or hides the company fields for each gender selection, including the
                    // one emitted on subscription.
                    disposeOn(DESTROY_VIEW,
                            observable_gender.subscribe(integer -> swapGender(adapterGender.getItem(integer).getModel()))
                    );

                    // Any text or selection change rebuilds a whole Customer and stores it in
                    // customer, so saving keeps the latest form. Only after that does it check for
                    // a listener, which keeps customer current even while none is set.
                    disposeOn(DESTROY_VIEW,
                            Observable.merge(
                                    observable,
                                    Observable.merge(
                                            Observable.merge(
                                                    RxAdapterView.itemSelections(btn_responsable),
                                                    observable_gender,
                                                    RxAdapterView.itemSelections(btn_origine),
                                                    RxAdapterView.itemSelections(btn_forme)
                                            ),
                                            Observable.merge(RxAdapterView.itemSelections(btn_tel), RxAdapterView.itemSelections(btn_tel2), RxAdapterView.itemSelections(btn_tel3), RxAdapterView.itemSelections(btn_tel4))
                                    ).map(To::Void)
                            )
                                    .map($ -> constructCustomer())
                                    .doOnNext(customer -> this.customer = customer)
                                    .filter($ -> listener != null)
                                    .subscribe(customer -> listener.onCustomerUpdated(customer))

                    );

                    // The toggle's current state is also emitted on subscription, so alert and the
                    // listener receive the value initWith just set.
                    disposeOn(DESTROY_VIEW,
                            RxCompoundButton.checkedChanges(btn_info).doOnNext(b -> alert = b).filter($ -> listener != null).subscribe(b -> listener.onAlertVendeurUpdated(b))
                    );

                }
                )
        );
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes customer and alert, which the change streams keep current, for onCreate to
        // restore.
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * ---------
     * behavior
     * ---------
     */

    @SuppressWarnings("unused")
    @OnClick(R.id.duplicate_address)
    public void onRetypeAddress() {
        // Setting these texts fires the text change streams, so customer is rebuilt and the
        // listener is notified as if the user had typed them.
        edit_adresse.setText(getArguments().getString(ARG_STREET));
        edit_ville.setText(getArguments().getString(ARG_CITY));
        edit_cp.setText(getArguments().getString(ARG_POSTAL));
    }

    @SuppressWarnings("ConstantConditions")
    private void swapGender(final String model) {
        // Only the model "s" shows both company sections. Any other model hides them: entreprise
        // is made INVISIBLE and still takes its space, while the responsible container is made
        // GONE and removed from layout.
        if ("s".equals(model)) {
            entreprise.setVisibility(View.VISIBLE);
            responsableContainer.setVisibility(View.VISIBLE);
        } else {
            entreprise.setVisibility(View.INVISIBLE);
            responsableContainer.setVisibility(View.GONE);
        }
    }

    /**
     * --------
     * methods
     * --------
     */


    private void setData(ArrayAdapter<CValue> adapter, ArrayList<CValue> arrayList) {
        // Clearing first makes repeated data emissions replace the list rather than append to it.
        // The "choose" entry always sits at position 0, so service values start at position 1 and
        // every adapter holds at least one entry.
        adapter.clear();
        adapter.add(new CValue(getString(R.string.choose), null, null));
        adapter.addAll(arrayList);
    }

    /**
     * Reads every widget into a new Customer, so Customer data the form does not show is not
     * carried over from the previous customer. The third and fourth phone fields feed the gsm
     * fields.
     */
    private Customer constructCustomer() {
        final Customer customer = new Customer();
        customer.setLastName(edit_nom.getText().toString());
        customer.setFirstName(edit_prenom.getText().toString());
        customer.setPostalCode(edit_cp.getText().toString());
        customer.setCity(edit_ville.getText().toString());
        customer.setAddress(edit_adresse.getText().toString());
        customer.setFonction(edit_fonction.getText().toString());
        customer.setRaison(edit_raison.getText().toString());
        customer.setNumeroRcs(edit_no_rcs.getText().toString());
        customer.setCityRcs(edit_ville_rcs.getText().toString());
        customer.setEmail(edit_mail.getText().toString());
        customer.setFax(edit_fax.getText().toString());
        customer.setComment(edit_precision.getText().toString());
        customer.setTelephone(edit_tel.getText().toString());
        customer.setTelephone2(edit_tel2.getText().toString());
        customer.setGsm(edit_tel3.getText().toString());
        customer.setGsm2(edit_tel4.getText().toString());

        // getItem needs a real selected position. These streams start only after setData, which
        // leaves every adapter non-empty.
        customer.setResponsableGender(adapterGender.getItem(btn_responsable.getSelectedItemPosition()).getModel());
        customer.setGender(adapterGender.getItem(btn_gender.getSelectedItemPosition()).getModel());
        customer.setOrigin(adapterOrigine.getItem(btn_origine.getSelectedItemPosition()).getModel());
        customer.setForme(adapterForme.getItem(btn_forme.getSelectedItemPosition()).getModel());
        customer.setTypeTel(adapterPhone.getItem(btn_tel.getSelectedItemPosition()).getModel());
        customer.setTypeTel2(adapterPhone.getItem(btn_tel2.getSelectedItemPosition()).getModel());
        customer.setTypeTel3(adapterPhone.getItem(btn_tel3.getSelectedItemPosition()).getModel());
        customer.setTypeTel4(adapterPhone.getItem(btn_tel4.getSelectedItemPosition()).getModel());
        return customer;
    }

    private void initWith(final Customer customer, final boolean alert) {
        // Selects spinner entries by stored value through Divers.setSelection. This runs after
        // setData, so the entries to match are already present.
        Divers.setSelection(btn_origine, customer.getOrigin());
        Divers.setSelection(btn_gender, customer.getGender());
        Divers.setSelection(btn_responsable, customer.getResponsableGender());
        Divers.setSelection(btn_forme, customer.getForme());
        Divers.setSelection(btn_tel, customer.getTypeTel());
        Divers.setSelection(btn_tel2, customer.getTypeTel2());
        Divers.setSelection(btn_tel3, customer.getTypeTel3());
        Divers.setSelection(btn_tel4, customer.getTypeTel4());
        edit_nom.setText(customer.getLastName());
        edit_prenom.setText(customer.getFirstName());
        edit_cp.setText(customer.getPostalCode());
        edit_ville.setText(customer.getCity());
        edit_adresse.setText(customer.getAddress());
        edit_precision.setText(customer.getComment());
        edit_mail.setText(customer.getEmail());
        edit_tel.setText(customer.getTelephone());
        edit_tel2.setText(customer.getTelephone2());
        edit_tel3.setText(customer.getGsm());
        edit_tel4.setText(customer.getGsm2());
        edit_fonction.setText(customer.getFonction());
        edit_raison.setText(customer.getRaison());
        edit_no_rcs.setText(customer.getNumeroRcs());
        edit_ville_rcs.setText(customer.getCityRcs());
        edit_fax.setText(customer.getFax());
        btn_info.setChecked(alert);
    }

    /**
     * --------
     * getters, setters
     * --------
     */

    public Listener getListener() {
        return listener;
    }

    /**
     * May be set at any time. Changes made while no listener is set still update customer but are
     * not replayed to a later listener.
     */
    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    /**
     * onCustomerUpdated receives a new Customer on every form change, and onAlertVendeurUpdated
     * receives each toggle state.
     */
    public interface Listener {
        void onCustomerUpdated(Customer customer);
        void onAlertVendeurUpdated(boolean alertVendeur);
    }
}

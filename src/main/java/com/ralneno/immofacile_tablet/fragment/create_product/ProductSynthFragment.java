/*
 * Edits the summary of one product, the Bien obtained from the host through SynthListener:
 * reference, title, description, five criterion spinners, five publish switches, two dates, a
 * location view and pictures. onCreate builds the location API client and the picture and location
 * presenters around that shared Bien. onViewCreated waits for the cached reference lists, fills
 * the spinners, copies the Bien into the widgets with loadBien and then wires listeners in
 * loadWidget that write each change back into the Bien. Each of these writers ends by calling
 * notifyProductUpdated on the host, and the subscriptions made once the view exists are disposed
 * when the view is destroyed.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.SelectPictureAdapter;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.manager.ProductPriceManager;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.presenter.LocateMePresenter;
import com.ralneno.immofacile_tablet.presenter.SelectPicturePresenter;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.RecyclerItemCenterer;
import com.ralneno.immofacile_tablet.view.LocateMeView;
import com.ralneno.immofacile_tablet.view.SelectPictureView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapsInitializer;
import com.google.common.base.Optional;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * /!\ Don't forget to update {@link ProductSynthFragment_ViewBinding}
 */
@SuppressWarnings("SameParameterValue")
public class ProductSynthFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Takes no arguments; all data comes from the host through SynthListener once the fragment is
     * attached.
     */
    public static ProductSynthFragment newInstance() {
        return new ProductSynthFragment();
    }

    @BindView(R.id.editRef)         EditText edit_ref;
    @BindView(R.id.editTitre)       EditText edit_titre;
    @BindView(R.id.editDescription) EditText edit_desc;
    @BindView(R.id.price_holder)    ViewGroup priceHolder;

    @BindView(R.id.list_transaction) Spinner spinTransaction;
    @BindView(R.id.list_type_bien)   Spinner spinTypeBien;
    @BindView(R.id.list_statut)      Spinner spinStatus;
    @BindView(R.id.list_picto)       Spinner btn_picto;
    @BindView(R.id.list_agence)      Spinner btn_agence;
    @BindView(R.id.agence)     TextView agence;
    @BindView(R.id.picto)      TextView picto;

    @BindView(R.id.web)        TextView lbl_switch_web;
    @BindView(R.id.toggleWeb)  SwitchCompat    general_switch_web;
    @BindView(R.id.togglePrix) SwitchCompat    general_switch_prix;
    @BindView(R.id.toggleAccueil)    SwitchCompat general_switch_accueil;
    @BindView(R.id.toggleInter)      SwitchCompat    general_switch_intercabinet;
    @BindView(R.id.toggleVitrine)    SwitchCompat    general_switch_vitrine;

    @BindView(R.id.dateNext)  TextView    mDateNext;
    @BindView(R.id.dateDispo) TextView    mDateDispo;
    @BindView(R.id.locate_me) LocateMeView locateMeView;
    @BindView(R.id.select_picture)          @Nullable SelectPictureView selectPictureView;
    @BindView(R.id.recycler_select_picture) @Nullable RecyclerView recyclerSelectPictureView;

    private ArrayAdapter<CValue> adapterAgency;
    private SynthListener listener;
    private LocateMePresenter  locateMePresenter;
    private GoogleApiClient mGoogleApiClient;
    private SelectPicturePresenter selectPicturePresenter;
    private SelectPictureAdapter   selectPicAdapter;

    /**
     * Relays the transaction and status choices, as absent for the placeholder at index 0, both to
     * the Bien writers in loadWidget and to the price manager; a PublishProcessor keeps no last
     * value, so only subscribers present at an emission receive it.
     */
    private PublishProcessor<Optional<CValue>> onTransact = PublishProcessor.create();
    private PublishProcessor<Optional<CValue>> onStatus   = PublishProcessor.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
            // If the host does not implement SynthListener the cast failure is ignored and
            // listener stays null; onCreate and nearly every later method read listener, so the
            // host is expected to implement it.
            try {
                this.listener = (SynthListener) context;
            }
            catch (ClassCastException ignored) {
            }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The client is connected here and disconnected in onDestroy, so it follows the fragment's
        // lifetime rather than the view's, and the location presenter is given it.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();

        MapsInitializer.initialize(getContext());

        // Both presenters receive the same Bien instance as the rest of this fragment, so their
        // changes land in the product being edited.
        selectPicturePresenter = new SelectPicturePresenter(this, listener.getBien());
        ConfigPreference config = ConfigPreference.get(getOwner());
        selectPicturePresenter.setMaxWidth(config.getMaxPictureWidth());
        locateMePresenter = new LocateMePresenter(this, mGoogleApiClient, listener.getBien());

        /* init fix cv list*/
        adapterAgency = Divers.constructDefaultCVSpinnerAdapter(getContext());

        // Picture presenter state is restored before its update stream is subscribed to.
        selectPicturePresenter.onRestore(savedInstanceState);
        // A change from either the picture or the location presenter is forwarded to the host as a
        // product update.
        Observable.merge(selectPicturePresenter.listenUpdate(), locateMePresenter.listenUpdate())
                .subscribe(bien -> listener.notifyProductUpdated());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_synthese,  container, false);

        // INVISIBLE keeps the field's space in the layout, and the field is still bound and still
        // copied into the Bien by update.
        if (getResources().getBoolean(R.bool.use_hide_ref)) {
            view.findViewById(R.id.editRef).setVisibility(View.INVISIBLE);
        }

        if (getResources().getBoolean(R.bool.use_hide_web_status)) {
            view.findViewById(R.id.web_container).setVisibility(View.INVISIBLE);
        }

        // Binding must come before locateMeView.onCreate because locateMeView is only assigned by
        // the binding.
        butterBind(view);
        locateMeView.onCreate();
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On each emission of the cache data, on the main thread, the spinner adapters are rebuilt
        // and refilled before loadBien selects values in them, and only afterwards are the
        // listeners attached.
        disposeOn(DESTROY_VIEW, CacheManager.getInstance(getOwner()).data()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheServices -> {
                   loadTransac(cacheServices.getTransactions());
                   loadType(cacheServices.getProductTypes());
                   loadStatut(cacheServices.getStatus());
                   loadPicto(cacheServices.getPictos());
                   loadAgence(cacheServices.getManufacturers());
                   loadBien();
                   loadWidget();

                   // Index 0 is the placeholder entry added by loadStatut, so it maps to an absent
                   // Optional; selecting index 2 publishes the second real status.
                   disposeOn(DESTROY_VIEW, RxAdapterView.itemSelections(spinStatus)
                       .map(index -> Optional.fromNullable(index > 0 ? ((CValue) spinStatus.getAdapter().getItem(index)) : null))
                       .subscribe(onStatus::onNext));

                    // Same mapping as for the status spinner, with index 0 being the placeholder
                    // added by loadTransac.
                    disposeOn(DESTROY_VIEW, RxAdapterView.itemSelections(spinTransaction)
                        .map(index -> Optional.fromNullable(index > 0 ? ((CValue) spinTransaction.getAdapter().getItem(index)) : null))
                        .subscribe(onTransact::onNext));

                   // Each emitted price view replaces whatever the holder showed before; a null
                   // emission leaves the holder empty.
                   disposeOn(DESTROY_VIEW, ProductPriceManager.bind(priceHolder.getContext(), getOwner(), listener, onStatus.toObservable(), onTransact.toObservable())
                           .subscribe(priceView -> {
                           priceHolder.removeAllViews();
                           if (priceView != null) {
                               priceHolder.addView(priceView);
                           }
                       }));

                   /* $Picture subscription */
                   if (selectPictureView != null) {
                       // Layouts providing the single picture view bind it to the presenter; the
                       // fields are optional, so either or both picture variants may be absent.
                       disposeOn(DESTROY_VIEW, selectPicturePresenter.bind(selectPictureView));
                   }
                   // The horizontal list variant accepts at most 5 pictures and takes the
                   // recycler's width as measured at this moment.
                   if (recyclerSelectPictureView != null) {
                       selectPicAdapter = new SelectPictureAdapter();
                       selectPicAdapter.setMaxPicture(5);
                       selectPicAdapter.setWidth(recyclerSelectPictureView.getWidth());
                       LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                       recyclerSelectPictureView.setLayoutManager(manager);
                       recyclerSelectPictureView.setAdapter(selectPicAdapter);
                       disposeOn(DESTROY_VIEW, selectPicturePresenter.bind(selectPicAdapter));
                       recyclerSelectPictureView.addOnScrollListener(new RecyclerItemCenterer(manager));
                   }

                   /* $Location subscription */
                   disposeOn(DESTROY_VIEW, locateMePresenter.bind(locateMeView));

               }));

        final View nextButton = view.findViewById(R.id.btnNext);
        // Layouts without a separate next-contact button make the date text itself the click
        // target; the same rule applies to the availability date below.
        disposeOn(DESTROY_VIEW, RxView.clicks(nextButton == null ? mDateNext : nextButton).subscribe(ignore -> onPickNextAction()));
        final View dispoButton = view.findViewById(R.id.btnDispo);
        disposeOn(DESTROY_VIEW, RxView.clicks(dispoButton == null ? mDateDispo : dispoButton).subscribe(ignore -> onPickDispoAction()));

    }

    /**
     * The location view's lifecycle is forwarded from the fragment's resume and pause.
     */
    @Override public void onResume() {super.onResume(); locateMeView.onResume(); }
    @Override public void onPause()  {super.onPause();  locateMeView.onPause();  }
    /**
     * The location view is destroyed before the fragment tears down its view.
     */
    @Override public void onDestroyView() {locateMeView.onDestroy(); super.onDestroyView(); }

    @Override
    public void onDestroy() {
        // Matches the connect call in onCreate.
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    private void loadWidget() {

        // The web switch and its label are hidden or shown together, following the display_web
        // resource.
        if (!getResources().getBoolean(R.bool.display_web)) {
            general_switch_web.setVisibility(View.INVISIBLE);
            lbl_switch_web.setVisibility(View.INVISIBLE);
        }
        else {
            general_switch_web.setVisibility(View.VISIBLE);
            lbl_switch_web.setVisibility(View.VISIBLE);
        }

        // The transaction choice is stored under criterion key "28"; an absent choice (the
        // placeholder) stores null.
        disposeOn(DESTROY_VIEW, onTransact.subscribe(cValue -> {
            listener.getBien().putCrit("28", cValue.isPresent() ? cValue.get() : null);
            notifyUpdated();
        }));

        // skip(1) drops the selection that itemSelections emits on subscription, so the Bien is
        // only written on later changes; the placeholder entry itself is stored under "27" if
        // chosen.
        disposeOn(DESTROY_VIEW, RxAdapterView.itemSelections(spinTypeBien)
                .skip(1)
                .subscribe(selectedItem -> {
                CValue item = (CValue) spinTypeBien.getSelectedItem();
                listener.getBien().putCrit("27", item);
                notifyUpdated();
            }));

        // The status choice is stored under criterion key "121", with null for the placeholder.
        disposeOn(DESTROY_VIEW, onStatus.subscribe(cValue -> {
            listener.getBien().putCrit("121", cValue.isPresent() ? cValue.get() : null);
            notifyUpdated();
        }));

        // The agency spinner writes the manufacturer id taken from the selected entry's model,
        // again skipping the emission made on subscription.
        disposeOn(DESTROY_VIEW, RxAdapterView.itemSelections(btn_agence)
                .skip(1)
                .subscribe(selectedItem -> {
                CValue item = ((CValue) btn_agence.getSelectedItem());
                listener.getBien().setManufacturerId(item.getModel());
                notifyUpdated();
            }));

        // The picto choice goes to the host through setProducts_picto rather than into the Bien
        // directly.
        disposeOn(DESTROY_VIEW, RxAdapterView.itemSelections(btn_picto)
                .skip(1)
                .subscribe(selectedItem -> {
                CValue item = ((CValue) btn_picto.getSelectedItem());
                listener.setProducts_picto(item.getModel());
                notifyUpdated();
            }));

        // This local listener shadows the field, which is why the host is read as this.listener
        // below.
        CompoundButton.OnCheckedChangeListener listener = (compoundButton, b) -> update();

        general_switch_accueil.setOnCheckedChangeListener(listener);
        general_switch_intercabinet.setOnCheckedChangeListener(listener);
        general_switch_prix.setOnCheckedChangeListener(listener);
        general_switch_vitrine.setOnCheckedChangeListener(listener);
        general_switch_web.setOnCheckedChangeListener(listener);

        // The transaction can't be changed while the Bien reports it as locked.
        spinTransaction.setEnabled(!this.listener.getBien().isTransactionLocked());

        View container1 = ButterKnife.findById(getView(), R.id.btnNext);
        View container2 = ButterKnife.findById(getView(), R.id.btnDispo);

        // When separate date buttons exist, the hint shows today's date in dd/MM/yyyy form;
        // otherwise it shows a label string.
        mDateNext.setHint(container1 != null ? formatDate(DateTime.now()) : getString(R.string.nextContact));
        mDateDispo.setHint(container2 != null ? formatDate(DateTime.now()) : getString(R.string.dispo));

        // textChanges emits the current text on subscription, so update runs once for each of the
        // three fields right away and then on every keystroke.
        disposeOn(DESTROY_VIEW, Observable.merge(RxTextView.textChanges(edit_titre),RxTextView.textChanges(edit_desc), RxTextView.textChanges(edit_ref))
        .subscribe( __ -> update()));

    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is handed to both presenters.
        selectPicturePresenter.onActivityResult(requestCode, resultCode, data);
        locateMePresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the picture presenter keeps state across recreation; onCreate restores it.
        selectPicturePresenter.onSaveInstanceState(outState);
    }

    /**
     * Contract the host must fulfil: it owns the Bien being edited, receives the picto choice and
     * is told whenever the product changes.
     */
    public interface SynthListener {
        Bien getBien();
        void setProducts_picto(String picto_id);
        void notifyProductUpdated();
    }



    /**
     * The dialog opens on the saved next-contact date, or today when none is set; Calendar months
     * are 0-based like the dialog's, so they pass through unchanged.
     */
    public void onPickNextAction() {
        Calendar cal = Calendar.getInstance();
        DateTime time = listener.getBien().getNextContact();

        cal.setTimeInMillis(time == null ? DateTime.now().getMillis() : time.getMillis());
        DatePickerDialog datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(getContext(), R.style.CreateBienDialog),
                (view, year, month, dayOfMonth) -> {
                    // cal.set with year, month and day changes only the date fields, so the time
                    // of day of the starting value is kept.
                    cal.set(year, month, dayOfMonth);
                    DateTime date = new DateTime(cal.getTime());

                    listener.getBien().setNextContact(date);
                    mDateNext.setText(formatDate(date));
                    listener.notifyProductUpdated();

        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    /**
     * Same flow as onPickNextAction, applied to the availability date.
     */
    public void onPickDispoAction() {
        Calendar cal = Calendar.getInstance();
        DateTime timeX = listener.getBien().getDisponibilite();
        cal.setTimeInMillis(timeX == null ? DateTime.now().getMillis() : timeX.getMillis());

        DatePickerDialog datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(getContext(), R.style.CreateBienDialog),
                (view, year, month, dayOfMonth) -> {
                    cal.set(year, month, dayOfMonth);
                    DateTime date = new DateTime(cal.getTime());

                    listener.getBien().setDisponibilite(date);
                    mDateDispo.setText(formatDate(date));
                    listener.notifyProductUpdated();

        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }



    /**
     * Must run after the spinner adapters are filled, since the selection is looked up in their
     * entries.
     */
    public void loadBien() {
        Divers.setSelection(spinTransaction, listener.getBien().getCritereValue("28"));
        Divers.setSelection(spinTypeBien,  listener.getBien().getCritereValue("27"));
        Divers.setSelection(spinStatus,  listener.getBien().getCritereValue("121"));
        Divers.setSelection(btn_agence,  listener.getBien().getManufacturerId());
        Divers.setSelection(btn_picto,  listener.getBien().getPicto());

        edit_ref.setText(listener.getBien().getReference());
        edit_titre.setText(listener.getBien().getProducts_name());
        edit_desc.setText(listener.getBien().getProducts_description());

        // formatDate returns null for a missing date, which leaves the text empty so the hint
        // shows.
        mDateDispo.setText(formatDate(listener.getBien().getDisponibilite()));
        mDateNext.setText(formatDate(listener.getBien().getNextContact()));

        general_switch_web.setChecked(listener.getBien().getStatusWeb());
        general_switch_accueil.setChecked(listener.getBien().getProductsSelection());
        general_switch_intercabinet.setChecked(listener.getBien().getIntercabinet());
        general_switch_prix.setChecked(listener.getBien().getStatusPrice());
        general_switch_vitrine.setChecked(listener.getBien().getStatusVitrine());

    }

    /**
     * Each load builds a fresh adapter with the placeholder at index 0, so real entries start at
     * index 1, matching the index > 0 checks in onViewCreated.
     */
    public void loadTransac(ArrayList<CValue> lst_transaction) {
        ArrayAdapter<CValue> adapterTransaction = Divers.constructDefaultCVSpinnerAdapter(getContext());
        adapterTransaction.add(new CValue(getString(R.string.choose), null, null));
        adapterTransaction.addAll(lst_transaction);
        spinTransaction.setAdapter(adapterTransaction);
    }

    public void loadType(ArrayList<CValue> lst_types) {
        ArrayAdapter<CValue> adapterType = Divers.constructDefaultCVSpinnerAdapter(getContext());
        adapterType.add(new CValue(getString(R.string.choose), null, null));
        adapterType.addAll(lst_types);
        spinTypeBien.setAdapter(adapterType);
    }

    public void loadStatut(ArrayList<CValue> lst_statuts) {
        // The status adapter is built on a themed context, unlike the other spinners.
        ArrayAdapter<CValue> adapterStatus = Divers.constructDefaultCVSpinnerAdapter(new ContextThemeWrapper(getContext(), R.style.GreenTheme_Fill));
        adapterStatus.add(new CValue(getString(R.string.choose), null, null));
        adapterStatus.addAll(lst_statuts);
        spinStatus.setAdapter(adapterStatus);
    }

    public void loadPicto(ArrayList<CValue> lst_picto) {
        ArrayAdapter<CValue> adapterPicto = Divers.constructDefaultCVSpinnerAdapter(getContext());
        adapterPicto.add(new CValue(getString(R.string.choose), null, null));
        adapterPicto.addAll(lst_picto);
        btn_picto.setAdapter(adapterPicto);
    }

    public void loadAgence(ArrayList<CValue> lst_agences) {
        // Clearing first keeps repeated cache emissions from stacking duplicate entries in the
        // shared adapter.
        adapterAgency.clear();
        adapterAgency.add(new CValue(getString(R.string.choose), null, null));
        adapterAgency.addAll(lst_agences);
        btn_agence.setAdapter(adapterAgency);
    }

    /**
     * Copies every switch and text field into the Bien at once, whichever widget changed.
     */
    private void update() {
        listener.getBien().setIntercabinet(general_switch_intercabinet.isChecked());
        // The web status is only written when the web switch is displayed, so a hidden switch
        // never overwrites the stored value.
        if (getResources().getBoolean(R.bool.display_web)) {
            listener.getBien().setStatusWeb(general_switch_web.isChecked());
        }
        listener.getBien().setStatusPrice(general_switch_prix.isChecked());
        listener.getBien().setStatusVitrine(general_switch_vitrine.isChecked());
        listener.getBien().setProductsSelection(general_switch_accueil.isChecked());

        listener.getBien().setProducts_name(edit_titre.getText().toString());
        listener.getBien().setProducts_description(edit_desc.getText().toString());
        listener.getBien().setReference(edit_ref.getText().toString());
        // The reference text is also stored as criterion "57".
        listener.getBien().putCrit("57", edit_ref.getText().toString());
        notifyUpdated();
    }

    protected void notifyUpdated() {
        listener.notifyProductUpdated();
    }

    @Nullable private String formatDate(@Nullable DateTime date) {
        // Null in gives null out; a set date is printed as day, month and four-digit year
        // separated by slashes.
        return date != null ? DateTimeFormat.forPattern("dd/MM/yyyy").print(date) : null;
    }

    /**
     * Each permission grant is passed to both presenters.
     */
    @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
        selectPicturePresenter.onPermissionsGranted(requestCode, perms);
        locateMePresenter.onPermissionsGranted(requestCode, perms);
    }
}

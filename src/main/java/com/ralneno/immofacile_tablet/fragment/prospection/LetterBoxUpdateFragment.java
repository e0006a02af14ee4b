/*
 * Shows one BAL record, found by the local id given to newInstance, in a form and writes every
 * edit back to it. onCreateView zips the BAL read from the database with the prospect's product
 * values, and loadBAL fills the views, builds the product-type list and only then subscribes to
 * the view changes. Each change, and each date picked or erased in onChooseDate, is debounced and
 * passed on the main thread to update. update copies the form into that same BAL object, saves it
 * through ProspectManager and publishes it to onUpdate listeners. The follow-up date and the
 * product-type index survive recreation through Icepick.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.json.TypeContactDeserializer;
import com.ralneno.immofacile_tablet.json.TypeContactSerializer;
import com.ralneno.immofacile_tablet.manager.prospect.ProspectManager;
import com.ralneno.immofacile_tablet.model.CValues;
import com.ralneno.immofacile_tablet.model.Feuille;
import com.ralneno.immofacile_tablet.model.TypeContact;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LetterBoxUpdateFragment extends BaseFragment {

    private static final String ARG_ID = "id";

    @BindView(R.id.root) View rootContent;

    @BindView(R.id.firstname) EditText firstName;
    @BindView(R.id.lastname) EditText lastName;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.email) EditText email;
    @BindView(R.id.price) EditText price;
    @BindView(R.id.surface) EditText surface;
    @BindView(R.id.stage) EditText stage;
    @BindView(R.id.door) EditText door;
    @BindView(R.id.room_count) EditText numberRoom;
    @BindView(R.id.bedroom_count) EditText numberBedroom;
    @BindView(R.id.product_type) Spinner productType;
    @BindView(R.id.contactType) Spinner contactType;
    @BindView(R.id.relance) Button relanceButton;
    @BindView(R.id.projet) Switch projet;
    @BindView(R.id.informateur) Switch informateur;
    @BindView(R.id.comment) EditText comment;

    @BindView(R.id.progress) View progressView;
    @BindView(R.id.content) View contentView;

    /**
     * Follow-up date shown on relanceButton, null when none is chosen; update writes it to the
     * BAL.
     */
    @State
    Date relance;

    /**
     * Spinner position in productType: 0 is the placeholder entry added by generateAdapter, and n
     * > 0 is the n-th of the prospect's values. loadProductType uses it when the BAL has no
     * product type.
     */
    @State
    int productTypeSelected;

    private ArrayAdapter<CValues> adapter;
    private ArrayAdapter<String> adapterContact;

    private ProspectManager prospectManager;
    /**
     * The pipeline that saves edits; each loadBAL replaces it.
     */
    private Disposable updateDisposable;

    /**
     * Lets code outside the view listeners, such as setRelance, ask for a save; it is merged into
     * the same debounced stream as the view changes.
     */
    private PublishProcessor<Object> requestUpdate = PublishProcessor.create();
    /**
     * Emits each BAL right after update has saved it.
     */
    private PublishProcessor<BAL> onUpdated = PublishProcessor.create();

    /**
     * The id must be positive; it is kept in the arguments so getBAL can read it again after the
     * fragment is recreated.
     */
    public static LetterBoxUpdateFragment newInstance(int id) {
        if (id <= 0)
            throw new IllegalArgumentException("Local id must exist, id : " + id);

        LetterBoxUpdateFragment f = new LetterBoxUpdateFragment();

        Bundle b = new Bundle();
        b.putInt(ARG_ID, id);
        f.setArguments(b);

        return f;
    }

    /**
     * The database lookup runs each time the Single is subscribed, on the subscribing thread, not
     * when getBAL is called.
     */
    private Single<BAL> getBAL() {
        return Single.create(emitter -> emitter.onSuccess(prospectDBHelper().getBal(getArguments().getInt(ARG_ID))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prospectManager = ProspectManager.getInstance(getOwner());
        // Restoring here, before any view exists, lets loadProductType and onChooseDate see the
        // saved index and date.
        if (savedInstanceState != null)
            Icepick.restoreInstanceState(this, savedInstanceState);
        // The adapters are built once per fragment and reused when the view is recreated;
        // generateAdapter later refills adapter with the product values.
        adapter = Divers.constructDefaultCVSSpinnerAdapter(getContext());
        adapterContact = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, getResources()
                                                                                                       .getStringArray(R.array.occupant_name));
        adapterContact.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_letter_box_update, container, false);
        butterBind(view);
        contactType.setAdapter(adapterContact);
        productType.setAdapter(adapter);
        contentView.setVisibility(View.INVISIBLE);

        // The form is filled only after both the BAL and the product values have arrived; the
        // content stays invisible until loadBAL runs on the main thread.
        disposeOn(DESTROY_VIEW, Single.zip(getBAL(), prospectManager.getProspect().map(Feuille::getCvalues), DataHolder::new)
                                                  .observeOn(AndroidSchedulers.mainThread())
                                                  .subscribe(this::loadBAL));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    public void onChooseDate() {
        // The calendar starts at the current follow-up date, or now if there is none; the picker
        // listener sets only year, month and day, so the time of day is kept, e.g. a date picked
        // at 14:05 with no earlier date carries 14:05.
        Calendar calendar = Calendar.getInstance();
        if (relance != null)
            calendar.setTime(relance);

        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), R.style.CreateBienDialog);
        DatePicker picker = new DatePicker(context);
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> calendar.set(year, monthOfYear, dayOfMonth));

        // OK stores the picked date and the negative button clears it; both go through setRelance,
        // which also asks for a save.
        new MaterialDialog.Builder(context)
                .customView(picker, false)
                .positiveText(android.R.string.ok)
                .onPositive((dialog, which) -> setRelance(calendar.getTime()))
                .negativeText(R.string.erase)
                .onNegative((dialog, which) -> setRelance(null))
                .show();
    }

    private void setRelance(@Nullable Date date) {
        relance = date;
        // A null date shows the choose_date label; any other date shows the full weekday, day,
        // month name and year in the device locale.
        relanceButton.setText(date != null ? new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault()).format(relance) : getString(
                R.string.choose_date));
        // When loadBALData calls this, the save pipeline is not subscribed yet, so the
        // PublishProcessor drops this emission and loading does not write the record.
        requestUpdate.onNext(RxUtil.NONE);
    }

    /**
     * Only records saved after subscribing are delivered, because earlier emissions are not
     * replayed.
     */
    public Observable<BAL> onUpdate() {
        return onUpdated.toObservable();
    }

    /**
     * Merges the change streams of all the form widgets into one. The product-type stream also
     * records the chosen index, and a click on the date button opens the date dialog before it
     * counts as a change.
     */
    private Observable<Object> registerChanges() {
        List<Observable<?>> list = new ArrayList<>();
        list.add(RxAdapterView.itemSelections(contactType));
        list.add(RxCompoundButton.checkedChanges(projet));
        list.add(RxCompoundButton.checkedChanges(informateur));
        list.add(RxAdapterView.itemSelections(productType).doOnNext(index -> productTypeSelected = index));
        list.add(RxView.clicks(relanceButton).doOnNext(__ -> onChooseDate()));
        list.add(RxTextView.textChanges(firstName));
        list.add(RxTextView.textChanges(lastName));
        list.add(RxTextView.textChanges(phone));
        list.add(RxTextView.textChanges(email));
        list.add(RxTextView.textChanges(price));
        list.add(RxTextView.textChanges(surface));
        list.add(RxTextView.textChanges(stage));
        list.add(RxTextView.textChanges(door));
        list.add(RxTextView.textChanges(numberRoom));
        list.add(RxTextView.textChanges(numberBedroom));
        list.add(RxTextView.textChanges(comment));
        // Ignore the emissions caused by the initial loading of the views
        return Observable.merge(list)
                         .map(To::Void)
                         .skip(17L);
    }

    /**
     * Mutates the BAL captured in loadBAL, then saves and publishes it. Text fields go through
     * nuller, so clearing one sets that property to null, and productTypeSelected 0, the
     * placeholder, clears the product type.
     */
    private void update(BAL bal) {
        bal.setFirstName(nuller(firstName));
        bal.setLastName(nuller(lastName));
        bal.setPhone(nuller(phone));
        bal.setEmail(nuller(email));
        bal.setSurface(nuller(surface));
        bal.setProjet(projet.isChecked());
        bal.setInformateur(informateur.isChecked());
        bal.setCommentaires(nuller(comment));
        bal.setTypeBien(productTypeSelected > 0 ? adapter.getItem(productTypeSelected).getModel() : null);
        bal.setEtage(nuller(stage));
        bal.setEtage(nuller(stage));
        bal.setPorte(nuller(door));
        bal.setDateRelance(relance);
        // Positions 1 to 3 map to the contact types in the same order loadBALData uses to select
        // them, and position 0 leaves the stored type unchanged.
        switch (contactType.getSelectedItemPosition()) {
            case 0:
                break;
            case 1:
                bal.setTypeContact(TypeContactSerializer.parse(TypeContact.Propriétaire));
                break;
            case 2:
                bal.setTypeContact(TypeContactSerializer.parse(TypeContact.Locataire));
                break;
            case 3:
                bal.setTypeContact(TypeContactSerializer.parse(TypeContact.Viager));
                break;
        }
        // Numeric fields are written only when non-empty, so clearing one keeps the previous
        // value. Text that is not a number is skipped and also keeps the previous value.
        try {
            if (!TextUtils.isEmpty(price.getText().toString()))
                bal.setPrix(Float.parseFloat(price.getText().toString()));
        } catch (NumberFormatException ignored) {
        }
        try {
            if (!TextUtils.isEmpty(numberRoom.getText().toString()))
                bal.setNbPiece(Integer.parseInt(numberRoom.getText().toString()));
        } catch (NumberFormatException ignored) {
        }
        try {
            if (!TextUtils.isEmpty(numberBedroom.getText().toString()))
                bal.setNbChambre(Integer.parseInt(numberBedroom.getText().toString()));
        } catch (NumberFormatException ignored) {
        }
        // Saving and publishing run on the main thread because of the observeOn in loadBAL.
        prospectManager.updateBAL(bal);
        onUpdated.onNext(bal);
    }

    /**
     * Returns the field's text, or null when it is empty.
     */
    private String nuller(EditText input) {
        return !TextUtils.isEmpty(input.getText().toString()) ? input.getText().toString() : null;
    }

    /**
     * Pairs the two zipped results so loadBAL gets them together.
     */
    private class DataHolder {
        public final BAL bal;
        public final ArrayList<CValues> cValues;

        private DataHolder(BAL bal, ArrayList<CValues> cValues) {
            this.bal = bal;
            this.cValues = cValues;
        }
    }

    private void loadBAL(DataHolder data) {

        // Drops the earlier save pipeline so a repeated load cannot leave two subscriptions
        // writing to different BAL objects.
        if (updateDisposable != null)
            updateDisposable.dispose();

        BAL bal = data.bal;
        contentView.setVisibility(View.VISIBLE);

        // LOAD DATA

        firstName.setText(bal.getFirstName());
        lastName.setText(bal.getLastName());

        // The views are filled before the change streams are subscribed, so these setText and
        // setSelection calls reach no save pipeline.
        loadBALContact(bal);
        loadBALInfo(bal);
        loadBALData(bal);
        loadProductType(bal, data.cValues);

        // The debounce waits 300 ms, so a burst of typing gives one save 300 ms after the last
        // keystroke. debounce emits off the main thread, so observeOn comes before update reads
        // the views, and every change maps to the same BAL instance.
        updateDisposable = Observable.merge(registerChanges(), requestUpdate.toObservable())
                                     .debounce(300, TimeUnit.MILLISECONDS)
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .map(__ -> bal)
                                     .doOnNext(this::update)
                                     .subscribe();

        // Registered with disposeOn for DESTROY_VIEW, like the load started in onCreateView.
        disposeOn(DESTROY_VIEW, updateDisposable);
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    private void loadBALContact(BAL bal) {
        email.setText(bal.getEmail());
        phone.setText(bal.getPhone());
    }

    private void loadBALInfo(BAL bal) {
        stage.setText(bal.getEtage());
        door.setText(bal.getPorte());
        // Numeric properties are written only when present, so a null leaves the field with the
        // layout's initial text.
        if (bal.getNbPiece() != null) numberRoom.setText(Integer.toString(bal.getNbPiece()));
        if (bal.getNbChambre() != null) numberBedroom.setText(Integer.toString(bal.getNbChambre()));
        if (bal.getPrix() != null) {
            price.setText(bal.getPrix()
                             .toString());
        }
        if (bal.getSurface() != null) surface.setText(bal.getSurface());
    }

    private void loadBALData(BAL bal) {
        // A null Boolean shows as unchecked.
        projet.setChecked(bal.isProjet() == null ? false : bal.isProjet());
        informateur.setChecked(bal.isInformateur() == null ? false : bal.isInformateur());
        comment.setText(bal.getCommentaires());

        setRelance(bal.getDateRelance());

        // A missing type selects the placeholder position 0; the position order matches the switch
        // in update.
        TypeContact typeContact = TypeContactDeserializer.parse(bal.getTypeContact());
        if (typeContact == null)
            contactType.setSelection(0);
        else switch (typeContact) {
            case Locataire:
                contactType.setSelection(2);
                break;
            case Propriétaire:
                contactType.setSelection(1);
                break;
            case Viager:
                contactType.setSelection(3);
                break;
        }
    }

    private void loadProductType(BAL bal, ArrayList<CValues> cValues) {
        // A stored product type is found by its model; otherwise the saved index is used, which is
        // 0 when nothing was saved.
        if (bal.getTypeBien() != null)
            generateAdapter(cValues, bal.getTypeBien());
        else
            generateAdapter(cValues, productTypeSelected);
    }

    /**
     * Rebuilds the list with a placeholder at position 0, which has a null model and -1, followed
     * by the values, then selects index; the placeholder moves every value down one position.
     */
    private void generateAdapter(ArrayList<CValues> list, int index) {
        adapter.clear();
        adapter.add(new CValues(getString(R.string.select), null, -1));
        adapter.addAll(list);
        productType.setSelection(index);
    }

    /**
     * Selects the value whose model equals model, at its list index plus one for the placeholder,
     * e.g. a match at list index 2 selects spinner position 3; if nothing matches, the placeholder
     * is selected.
     */
    private void generateAdapter(ArrayList<CValues> list, String model) {
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getModel().equals(model)) {
                generateAdapter(list, index + 1);
                return;
            }
        }
        generateAdapter(list, 0);
    }

}

/*
 * A form screen that creates one BAL record attached to an address. The current sheet from
 * ProspectManager fills the product type spinner and the address label. The address button opens
 * an AddressSelector, or CreateAddressActivity when the user asks for a new address. The relance
 * button opens a date dialog. The save menu item builds a BAL from the fields, passes it to
 * createBAL with addressId, logs an analytics event and notifies the Callback. addressId,
 * productTypeSelected and relance survive recreation through Icepick, and addressId starts from
 * the "id" argument.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.prospect.CreateAddressActivity;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.json.TypeContactSerializer;
import com.ralneno.immofacile_tablet.manager.prospect.ProspectManager;
import com.ralneno.immofacile_tablet.model.CValues;
import com.ralneno.immofacile_tablet.model.Feuille;
import com.ralneno.immofacile_tablet.model.TypeContact;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.prospect.AddressSelector;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxbinding2.view.RxView;

import icepick.Icepick;
import icepick.State;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LetterBoxCreateFragment extends BaseFragment {
    private static final String ARG_ID = "id";
    /**
     * Request code for CreateAddressActivity, checked again in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 5;
    /**
     * A value above zero means an address is chosen; zero or below makes onSave refuse and
     * loadSheet show the placeholder label.
     */
    @State
    int addressId;
    @BindView(R.id.address)
    Button address;
    @BindView(R.id.product_type)
    Spinner productType;
    /**
     * Spinner position, not a model value; position 0 is the "select" placeholder that
     * generateAdapter inserts, so 0 means no type.
     */
    @State
    int productTypeSelected;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.door)
    EditText door;
    @BindView(R.id.stage)
    EditText stage;
    @BindView(R.id.surface)
    EditText surface;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.lastname)
    EditText lastName;
    @BindView(R.id.firstname)
    EditText firstName;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.bedroom_count)
    EditText numberBedroom;
    @BindView(R.id.room_count)
    EditText numberRoom;
    @BindView(R.id.informateur)
    Switch informateur;
    @BindView(R.id.projet)
    Switch projet;
    @BindView(R.id.root)
    View rootContent;
    @BindView(R.id.content)
    View contentView;
    @BindView(R.id.progress)
    View progressView;
    @BindView(R.id.address_container)
    View addressContainer;
    /**
     * Null means no relance date, and the button then shows the choose_date text.
     */
    @State
    Date relance;
    @BindView(R.id.contactType)
    Spinner contactType;
    @BindView(R.id.relance)
    Button relanceButton;
    private ProspectManager prospectManager;
    private ArrayAdapter<CValues> adapter;
    private ArrayAdapter<String> adapterContact;
    private Callback callback;

    /**
     * The id becomes the initial addressId; passing 0 opens the form with no address chosen.
     */
    public static LetterBoxCreateFragment newInstance(int id) {
        LetterBoxCreateFragment fragment = new LetterBoxCreateFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prospectManager = ProspectManager.getInstance(getOwner());

        // The argument is read only on first creation; on recreation the restored state wins, so
        // an address the user picked is not reset to the argument.
        if (savedInstanceState == null) {
            addressId = getArguments().getInt(ARG_ID);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // Both adapters are built once here, so they outlive view recreation; onCreateView only
        // reattaches them, and generateAdapter fills the product one.
        adapter = Divers.constructDefaultCVSSpinnerAdapter(getContext());
        adapterContact = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.occupant_name));
        adapterContact.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called and the save
        // item never appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_letter_box_update, container, false);
        butterBind(root);
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        addressContainer.setVisibility(View.VISIBLE);
        contactType.setAdapter(adapterContact);
        productType.setAdapter(adapter);
        // Storing the position keeps the choice across a state save and lets generateAdapter
        // reselect it after each sheet reload.
        productType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                productTypeSelected = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Each prospect sheet emission rebuilds the product list and address label on the main
        // thread; the subscription ends with the view.
        disposeOn(DESTROY_VIEW, prospectManager.getProspect()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadSheet));
        // An error normally ends an Rx stream, so retry() resubscribes to the clicks and the
        // button keeps working after a failed or redirected selection. RequestNewAddressException
        // opens the creation screen, and its result comes back through onActivityResult.
        disposeOn(DESTROY_VIEW, RxView.clicks(address)
                .flatMapSingle(ignored -> new AddressSelector(getContext(), prospectManager).selectAddress())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    if (e instanceof AddressSelector.RequestNewAddressException) {
                        startActivityForResult(CreateAddressActivity.newIntent(getContext()), REQUEST_ADDRESS);
                    } else {
                        com.ralneno.immofacile_tablet.util.Error.report(e);
                        Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                    }
                })
                .retry()
                .subscribe(this::selectAddress));
        // Must run after butterBind, because setRelance writes to relanceButton; it shows the
        // restored date or the default text.
        setRelance(relance);
        return root;
    }

    @OnClick(R.id.relance)
    public void onChooseDate() {
        // Starts at today, or at the current relance. The picker listener updates this same
        // calendar, so OK reads the last day picked: with relance on the 3rd, picking the 10th and
        // pressing OK stores the 10th.
        Calendar date = Calendar.getInstance();
        if (relance != null) {
            date.setTime(relance);
        }
        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), R.style.CreateBienDialog);
        DatePicker datePicker = new DatePicker(context);
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE),
                (datePicker1, year, month, day) -> {
                    date.set(year, month, day);
                });
        // Cancelling by any other means leaves relance unchanged; only the erase button clears it.
        new MaterialDialog.Builder(context)
                .customView(datePicker, false)
                .positiveText(android.R.string.ok)
                .onPositive((dialog, which) -> setRelance(date.getTime()))
                .negativeText(R.string.erase)
                .onNegative((dialog, which) -> setRelance(null))
                .show();
    }

    private void setRelance(@Nullable Date date) {
        relance = date;
        // Shows the full weekday name, two-digit day, full month name and four-digit year in the
        // device locale.
        relanceButton.setText(date != null ? new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault()).format(relance) : getString(R.string.choose_date));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_update_bal, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the address creation screen changes the address; a
        // cancelled one keeps the previous choice.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            selectAddress(prospectDBHelper().getAddress(CreateAddressActivity.getId(data)));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
        case R.id.save:
            onSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets both the id that onSave checks and the visible label, so they stay in step.
     */
    private void selectAddress(Address address) {
        addressId = address.getId();
        this.address.setText(address.formattedName());
    }

    /**
     * The label is reset first, then replaced only if the sheet contains an address with
     * addressId. If none matches, the placeholder shows while addressId keeps its value.
     */
    private void loadSheet(Feuille newSheet) {
        generateAdapter(newSheet.getCvalues());
        this.address.setText(R.string.select_address);
        if (addressId > 0) {
            for (Address address : newSheet.getAddresses()) {
                if (address.getId() == addressId) {
                    this.address.setText(address.formattedName());
                }
            }
        }
    }

    private void onSave() {
        // Without a chosen address, nothing is built or saved; a snackbar asks for one.
        if (addressId > 0) {
            BAL bal = new BAL();
            bal.setFirstName(nuller(firstName));
            bal.setLastName(nuller(lastName));
            bal.setPhone(nuller(phone));
            bal.setEmail(nuller(email));
            bal.setSurface(nuller(surface));
            bal.setProjet(projet.isChecked());
            bal.setInformateur(informateur.isChecked());
            bal.setCommentaires(nuller(comment));
            // Position 0 is the placeholder, so the type stays null; position 2 gives the model of
            // the sheet's second CValues entry.
            bal.setTypeBien(productTypeSelected > 0 ? adapter.getItem(productTypeSelected).getModel() : null);
            bal.setEtage(nuller(stage));
            bal.setDateRelance(relance);
            bal.setPorte(nuller(door));
            // Position 0 and any other unlisted position leave the contact type unset; positions 1
            // to 3 map to the three TypeContact values.
            switch (contactType.getSelectedItemPosition()) {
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
            // Numeric fields are set only when their text is a number; otherwise they keep the
            // BAL defaults.
            try {
                // For example, "12,5" fails Float.parseFloat and the price keeps its default,
                // while an empty field skips parsing entirely.
                if (!TextUtils.isEmpty(price.getText().toString())) {
                    bal.setPrix(Float.parseFloat(price.getText().toString()));
                }
            } catch (NumberFormatException ignored) {
            }
            try {
                if (!TextUtils.isEmpty(numberRoom.getText().toString())) {
                    bal.setNbPiece(Integer.parseInt(numberRoom.getText().toString()));
                }
            } catch (NumberFormatException ignored) {
            }
            try {
                if (!TextUtils.isEmpty(numberBedroom.getText().toString())) {
                    bal.setNbChambre(Integer.parseInt(numberBedroom.getText().toString()));
                }
            } catch (NumberFormatException ignored) {
            }
            // The callback receives the same BAL object that was passed to createBAL, after the
            // analytics event is logged.
            prospectManager.createBAL(bal, addressId);
            FirebaseAnalytics.getInstance(getContext()).logEvent("bal_created", null);
            if (callback != null) {
                callback.onCreated(bal);
            }
        } else {
            Snackbar.make(rootContent, R.string.need_address, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty text becomes null, so blank fields are stored as null rather than as an empty string;
     * whitespace-only text is non-empty and is kept as typed.
     */
    private String nuller(EditText textView) {
        return !TextUtils.isEmpty(textView.getText().toString()) ? textView.getText().toString() : null;
    }

    public Callback getCallback() {
        return callback;
    }

    /**
     * May be null; onSave then creates the record without notifying anyone.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The placeholder sits at position 0, so sheet entry k lands at position k+1, which is why
     * onSave treats position 0 as "no type". Reselecting productTypeSelected restores the user's
     * choice after each reload.
     */
    private void generateAdapter(ArrayList<CValues> cValues) {
        adapter.clear();
        adapter.add(new CValues(getString(R.string.select), null, -1));
        adapter.addAll(cValues);
        productType.setSelection(productTypeSelected);
    }

    /**
     * Receiver for a newly created BAL, set through setCallback.
     */
    public interface Callback {
        void onCreated(BAL bal);
    }
}

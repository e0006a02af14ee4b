/*
 * Lets the user search for an address by text, pick one of the suggestions, see it placed on a
 * map, and then create it on the server. Typing or pressing search feeds onSearch, whose results
 * fill the dropdown adapter; picking an item sets the address field, geocodes it and moves the map
 * marker. The menu shows save only once an address is picked and no creation is running, and
 * search only while none is picked. Saving may first ask for a street number, then handleAddress
 * creates the address, stores it locally and returns its id as the activity result.
 */
package com.ralneno.immofacile_tablet.activity.prospect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.adapter.MyArrayAdapter;
import com.ralneno.immofacile_tablet.exception.CreateAddressException;
import com.ralneno.immofacile_tablet.manager.prospect.ProspectManager;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.view.NumeroPickerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding2.widget.RxAutoCompleteTextView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

public class CreateAddressActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Extra key for the created address id in the result intent; callers read it with getId, which
     * gives 0 when the extra is absent.
     */
    private static final String ARG_ID = "id";

    @BindView(R.id.root_content) View rootContent;
    @BindView(R.id.autocomplete) AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.clear) View clear;

    /**
     * Carries search requests from both the keyboard search action and the search menu item; the
     * emitted value is ignored and the query is read from the text field.
     */
    private PublishProcessor<Object> onSearch = PublishProcessor.create();

    private GoogleApiClient googleApiClient;
    private ArrayAdapter<String> adapter;
    private GoogleMap mMap;
    /**
     * Suggestion the user picked; null means nothing is picked, which hides save and shows search
     * in the menu. Any text edit resets it to null.
     */
    private String address;
    private Marker marker;
    /**
     * Set when a creation request is subscribed and reset only when it fails; it keeps the save
     * item hidden while a request is running.
     */
    private boolean createProcessing;

    public static int getId(Intent intent) {
        return intent.getIntExtra(ARG_ID, 0);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, CreateAddressActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_address);
        ButterKnife.bind(this);

        SupportMapFragment fragment;
        // On first creation the map fragment is added; after recreation the restored one is looked
        // up, so getMapAsync is called on the fragment actually shown.
        if (savedInstanceState == null) {
            fragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        fragment.getMapAsync(this);

        // The client is auto-managed by this activity, so it connects and disconnects with the
        // activity's lifecycle; the empty handler ignores connection failures. It serves both the
        // place search and the last-known location used in onMapReady.
        googleApiClient = new GoogleApiClient.Builder(this)
            .enableAutoManage(this, 0, connectionResult -> {})
            .addApi(Places.GEO_DATA_API)
            .addApi(LocationServices.API)
            .build();

        adapter = new MyArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item);
        autoCompleteTextView.setAdapter(adapter);

        // The clicked dropdown position is mapped back to the adapter's string, so onSelect
        // receives the text of the suggestion currently listed there.
        RxAutoCompleteTextView.itemClickEvents(autoCompleteTextView)
            .map((AdapterViewItemClickEvent event) -> adapter.getItem(event.position()))
            .subscribe(item -> onSelect(item));

        // Any text change clears the picked address and refreshes the menu, so save only reappears
        // after a suggestion is picked again; clear is visible only while there is text.
        RxTextView.textChanges(autoCompleteTextView)
            .subscribe(charSequence -> {
                clear.setVisibility(!TextUtils.isEmpty(charSequence) ? View.VISIBLE : View.GONE);
                address = null;
                invalidateOptionsMenu();
            });

        // Only the IME search action is consumed and forwarded; other editor actions keep their
        // default handling.
        RxTextView.editorActions(autoCompleteTextView, (action) -> action == EditorInfo.IME_ACTION_SEARCH)
            .subscribe(onSearch::onNext);

        // Each request reads the current text, hides the keyboard and runs the place search on a
        // new thread; switchMap drops the results of an earlier query that is still running when a
        // new one starts.
        disposeOn(DESTROY, onSearch.map((event) -> autoCompleteTextView.getText().toString())
            .doOnNext((query) -> Divers.showHideKeyBoard(this, false))
            .toObservable()
            .switchMap((query) -> com.ralneno.immofacile_tablet.request.Places.search(googleApiClient, query)
                .toObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // On failure the error is reported, the suggestions are cleared and a short
                    // message is shown; onErrorReturnItem then turns the error into an empty list,
                    // so the outer stream stays alive for later searches.
                    Error.report(throwable);
                    adapter.clear();
                    Snackbar.make(autoCompleteTextView, Error.getShortMessageOrDefault(getBaseContext(), throwable), Snackbar.LENGTH_SHORT).show();
                })
                .doOnNext((results) -> {
                    // Results replace the previous suggestions; an empty list shows a not-found
                    // message instead of opening the dropdown.
                    adapter.clear();
                    if (!results.isEmpty()) {
                        adapter.addAll(results);
                        autoCompleteTextView.showDropDown();
                    } else {
                        Snackbar.make(autoCompleteTextView, R.string.address_not_found, Snackbar.LENGTH_SHORT).show();
                    }
                })
                .onErrorReturnItem(Lists.newArrayList()))
            .subscribe());
    }

    private void onSelect(String item) {
        // Stored first, so the menu refresh at the end shows save even before geocoding completes.
        address = item;

        Geocoder geocoder = new Geocoder(this);
        // Only the first match is used. An error is reported and leaves the map and
        // marker unchanged.
        disposeOn(DESTROY, Single.fromCallable(() -> geocoder.getFromLocationName(item, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((List<Address> addresses) -> {
                if (addresses != null && !addresses.isEmpty()) {
                    // This local shadows the address field, which keeps the suggestion text.
                    Address address = addresses.get(0);
                    LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                    // Removing the old marker keeps at most one marker on the map.
                    if (marker != null) {
                        marker.remove();
                    }
                    // Relies on mMap having been set by onMapReady before a suggestion is picked.
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(ConfigPreference.get(getOwner()).zoomReference())
                        .build()));
                    marker = mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker()));
                }
            }, throwable -> Error.report(throwable)));

        invalidateOptionsMenu();
    }

    private void onSave() {
        // Reached only from the save item, which is visible only while address is non-null. An
        // address that does not start with digits gets a street-number prompt: "12 rue X" goes
        // straight to handleAddress, while "rue X" opens the picker, and an entered 12 gives "12
        // rue X". An empty number or the negative button keeps the text unchanged.
        if (!address.matches("^([0-9]+).*$")) {
            NumeroPickerView pickerView = new NumeroPickerView(new ContextThemeWrapper(this, R.style.CreateBienDialog));
            new MaterialDialog.Builder(new ContextThemeWrapper(this, R.style.CreateBienDialog))
                .title(R.string.address_numero)
                .customView(pickerView, false)
                .positiveText(R.string.ok)
                .negativeText(R.string.no_address_numero)
                .onPositive(((dialog, which) -> {
                    String prefix = !TextUtils.isEmpty(pickerView.getNumero()) ? String.format("%s %s", pickerView.getNumero(), address) : address;
                    handleAddress(prefix);
                }))
                .onNegative(((dialog, which) -> {
                    handleAddress(address);
                }))
                .show();
        } else {
            handleAddress(address);
        }
    }

    /**
     * Creates the address, then fetches it back by the returned id, and each server call is
     * retried once when it gets no answer. A refused response, or one without an id, becomes a
     * CreateAddressException built from that response.
     */
    private void handleAddress(String address) {
        // createProcessing is set on subscribe and reset only on error; on success the activity
        // finishes instead.
        disposeOn(DESTROY, retrofitAPI().getProspectApi().createAddress(address)
            .doOnSubscribe((disposable) -> {
                createProcessing = true;
                supportInvalidateOptionsMenu();
            })
            .retry(1L)
            .flatMap((response) -> response.isSuccessful() && response.body().getId() != null ? Single.just(response.body().getId()) : Single.error(CreateAddressException.from(response)))
            .flatMap((id) -> retrofitAPI().getProspectApi().getAddress(id).retry(1L).map(Response::body))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createdAddress -> {
                ProspectManager.getInstance(CreateAddressActivity.this.getOwner()).createAddress(createdAddress);
                Intent intent = new Intent();
                intent.putExtra(ARG_ID, createdAddress.getId());
                setResult(RESULT_OK, intent);
                // The result is already set, and the activity finishes when this confirmation is
                // dismissed.
                new MaterialDialog.Builder(CreateAddressActivity.this)
                    .title(R.string.information)
                    .content(R.string.address_created)
                    .positiveText(android.R.string.ok)
                    .dismissListener((dialog) -> CreateAddressActivity.this.finish())
                    .show();
            }, (throwable) -> {
                // The log uses the parameter, which may carry the prefixed number. this.address,
                // the picked suggestion, is then cleared, so the user must pick again before
                // saving.
                Crashlytics.log(Log.ERROR, "prospect", "Could not create " + address);
                Error.reportRequest(throwable);
                createProcessing = false;
                this.address = null;
                supportInvalidateOptionsMenu();
                // A CreateAddressException carrying a 404 code is shown as address-not-found; any
                // other error uses the general short message.
                String message = throwable instanceof CreateAddressException && ((CreateAddressException) throwable).getErrorCode() == HttpURLConnection.HTTP_NOT_FOUND ?
                    CreateAddressActivity.this.getString(R.string.address_not_found) :
                    Error.getShortMessageOrDefault(CreateAddressActivity.this, throwable);
                new MaterialDialog.Builder(CreateAddressActivity.this)
                    .title(R.string.error)
                    .content(message)
                    .positiveText(android.R.string.ok)
                    .show();
            }));
    }

    @OnClick(R.id.clear)
    public void onClear() {
        // Clearing the text also clears the picked address through the text-change subscriber;
        // only the marker is removed here.
        autoCompleteTextView.setText(null);
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_choose_address, menu);
        // Rebuilt on each invalidate, so visibility always reflects the current address and
        // createProcessing.
        menu.findItem(R.id.save).setVisible(address != null && !createProcessing);
        menu.findItem(R.id.search).setVisible(address == null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                onSave();
                return true;
            case R.id.search:
                // Triggers the same search as the keyboard action; the value sent is ignored.
                onSearch.onNext(RxUtil.NONE);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        ConfigPreference configPreference = ConfigPreference.get(getOwner());
        LatLng latLng = configPreference.getPositionReference();

        // The stored reference position takes priority. The last known device location is used
        // only when none is stored, the client is connected and fine location permission is
        // granted. If neither gives a position, the camera is left where it is.
        if (latLng == null && googleApiClient.isConnected() && EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Location loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (loc != null) {
                latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            }
        }
        if (latLng != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), configPreference.zoomReference()));
        }
    }
}

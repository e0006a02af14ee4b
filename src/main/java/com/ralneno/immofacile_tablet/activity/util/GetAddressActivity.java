/*
 * Lets the user pick one Address and returns it as the activity result. Three inputs feed
 * onSelect: a tap on the map, converted by AddressUtil.locationToAddress; a suggestion picked from
 * the autocomplete list, converted on a background thread; and the clear button, which passes
 * null. onSelect stores the choice, moves the single marker and rebuilds the options menu. In that
 * menu Save is shown only while an address is held. Search fills the suggestion list through the
 * GoogleApiClient built in onCreate.
 */
package com.ralneno.immofacile_tablet.activity.util;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.adapter.MyArrayAdapter;
import com.ralneno.immofacile_tablet.request.Places;
import com.ralneno.immofacile_tablet.util.AddressUtil;
import com.ralneno.immofacile_tablet.util.Error;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lets the user find an address, by a search or by a tap on the map opened at the given
 * position, and returns it (getAddress) with Save.
 */
public class GetAddressActivity extends BaseActivity {

    /**
     * The lat_lng key carries the optional start position in. The address key carries the result
     * out and is read back by getAddress.
     */
    private static final String ARG_LAT_LNG = "lat_lng";
    private static final String ARG_ADDRESS = "address";

    private AutoCompleteTextView autoCompleteTextView;
    private ArrayAdapter<String> adapter;
    private GoogleApiClient googleApiClient;
    private GoogleMap map;
    /**
     * The single marker on the map. showAt removes the old marker before adding a new one, and
     * onSelect(null) removes it and resets it to null.
     */
    private Marker marker;
    /**
     * The current choice. Save writes it into the result, and onCreateOptionsMenu shows Save only
     * while it is non-null.
     */
    private Address address;

    /**
     * latLng may be null. In that case the map callback calls AddressUtil.moveCenterCountry
     * instead of placing a marker.
     */
    public static Intent newIntent(Context context, @Nullable LatLng latLng) {
        Intent intent = new Intent(context, GetAddressActivity.class);
        intent.putExtra(ARG_LAT_LNG, latLng);
        return intent;
    }

    /**
     * The chosen address, null when the result carries none.
     */
    public static Address getAddress(Intent intent) {
        return intent.getParcelableExtra(ARG_ADDRESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_address);

        SupportMapFragment fragment;
        // Adds a new SupportMapFragment only on a first creation. After recreation the restored
        // map fragment is found by its container id, so no second map is stacked in
        // R.id.container.
        if (savedInstanceState == null) {
            fragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // The map arrives later, so map stays null until this callback runs, and onSelect checks
        // it before drawing. The tap listener is attached only here, once a map exists.
        fragment.getMapAsync(googleMap -> {
            map = googleMap;
            LatLng start = getIntent().getParcelableExtra(ARG_LAT_LNG);
            if (start != null) {
                showAt(start);
            } else {
                AddressUtil.moveCenterCountry(map);
            }
            // A tap converts its coordinates to an Address inside the click callback itself and
            // passes the result to onSelect. A null result clears the marker and shows the
            // not-found Snackbar.
            map.setOnMapClickListener(latLng -> onSelect(AddressUtil.locationToAddress(this, latLng.latitude, latLng.longitude)));
        });

        // enableAutoManage ties the client to this activity's lifecycle with client id 0, and its
        // connection-failure callback does nothing. search() hands the client to Places.search.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, connectionResult -> {})
                .addApi(com.google.android.gms.location.places.Places.GEO_DATA_API)
                .build();

        adapter = new MyArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item);
        autoCompleteTextView = findViewById(R.id.autocomplete);
        autoCompleteTextView.setAdapter(adapter);
        // A picked suggestion's text is converted to an Address on an io thread and delivered on
        // the main thread. An error goes to onSelect as null, the same as no match.
        // disposeOn(DESTROY, ...) ends the subscription with the activity.
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) ->
                disposeOn(DESTROY, AddressUtil.locationToAddressAsync(this, adapter.getItem(position))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSelect, throwable -> onSelect(null))));
        findViewById(R.id.clear).setOnClickListener(v -> {
            autoCompleteTextView.setText(null);
            onSelect(null);
        });
    }

    /**
     * A blank query returns before any request is made. Each result list replaces the adapter
     * contents; an empty list shows the not-found Snackbar instead of the dropdown.
     */
    private void search() {
        String query = autoCompleteTextView.getText().toString();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        disposeOn(DESTROY, Places.search(googleApiClient, query)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    adapter.clear();
                    if (!results.isEmpty()) {
                        adapter.addAll(results);
                        autoCompleteTextView.showDropDown();
                    } else {
                        Snackbar.make(autoCompleteTextView, R.string.address_not_found, Snackbar.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    // Failures are reported through Error.report, then shown with
                    // Error.getShortMessageOrDefault anchored on the text field.
                    Error.report(throwable);
                    Snackbar.make(autoCompleteTextView, Error.getShortMessageOrDefault(this, throwable), Snackbar.LENGTH_SHORT).show();
                }));
    }

    /**
     * A null address (not found) clears the choice.
     */
    private void onSelect(@Nullable Address selected) {
        address = selected;
        if (address == null) {
            if (marker != null) {
                marker.remove();
                marker = null;
            }
            View root = findViewById(R.id.root_content);
            Snackbar.make(root, R.string.address_not_found, Snackbar.LENGTH_SHORT).show();
        } else {
            // If the map callback has not run yet, the address is still kept, and Save still
            // appears, but no marker is drawn.
            if (map != null) {
                showAt(new LatLng(address.getLatitude(), address.getLongitude()));
            }
        }
        // Forces onCreateOptionsMenu to run again so that Save's visibility follows the new value
        // of address.
        supportInvalidateOptionsMenu();
    }

    /**
     * Requires a non-null map. Its two callers are the map callback and onSelect after its null
     * check. The camera jumps without animation to a fixed zoom of 16.
     */
    private void showAt(LatLng latLng) {
        if (marker != null) {
            marker.remove();
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        marker = map.addMarker(new MarkerOptions().position(latLng));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_choose_address, menu);
        menu.findItem(R.id.save).setVisible(address != null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            search();
            return true;
        }
        // Save is visible only when address is non-null, so the result normally carries an address
        // under ARG_ADDRESS for getAddress to read.
        if (item.getItemId() == R.id.save) {
            Intent intent = new Intent();
            intent.putExtra(ARG_ADDRESS, address);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

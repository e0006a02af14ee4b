/*
 * Lets the user pick a location. A clickable row shows either a prompt or the chosen address, and
 * a map shows the geocoded point with a marker. Taps are not acted on here but published as three
 * streams for other code. Results come back through showLocation, freeLocationAction and
 * informNotFoundAction. The host must forward its lifecycle calls to the embedded MapView.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.location.Address;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.AddressUtil;
import com.ralneno.immofacile_tablet.util.rx.RxUi;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;

public class LocateMeView extends FrameLayout {
 
    @BindView(R.id.map_view)            MapView mapView;
    @BindView(R.id.indicator)           ImageView indicator;
    @BindView(R.id.location_text)       TextView location;

    /**
     * These are created only outside edit mode, so they stay null in the layout preview.
     */
    private PublishProcessor<Object> mapClick;
    private PublishProcessor<Object> locationClick;
    private PublishProcessor<Object> deleteLocationClick;
    /**
     * Non-null while an address is shown. onContainer reads it to choose between a delete click
     * and a locate click.
     */
    private String address;
    /**
     * The single marker currently on the map, so that a new address replaces the marker rather
     * than adding another.
     */
    private Marker lastMarker;

    public LocateMeView(Context context) {
        super(context);
        init();
    }

    public LocateMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocateMeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_locate_me, this, true);
        ButterKnife.bind(this);
        // In the layout editor the processors and map setup are skipped, so only the inflated
        // layout is previewed.
        if (isInEditMode()){
            return;
        }
        mapClick = PublishProcessor.create();
        locationClick = PublishProcessor.create();
        deleteLocationClick = PublishProcessor.create();
        // Starts in the empty state: prompt text, locate icon and map hidden.
        freeLocation();
        //Permet d'intercepter le click que l'on met un autre listeners dessus.
        mapView.getMapAsync(map -> map.setOnMapClickListener(lng -> mapClick.onNext(RxUtil.NONE)));
    }

    public void setText(String address) {
        this.address = address;
        location.setText(address);
        mapView.setVisibility(VISIBLE);
        indicator.setImageResource(R.drawable.ic_clear_24dp);
        // The old marker is removed at once, so a stale pin does not stay shown while the new
        // address resolves.
        if (lastMarker != null)
            lastMarker.remove();
        lastMarker = null;
        mapView.getMapAsync(map -> {
            // If the address cannot be geocoded, the map stays visible with no marker and the
            // camera does not move.
            Address fullAddress = AddressUtil.locationToAddress(getContext(), address);
            if (fullAddress == null)
                return;
            LatLng latLng = new LatLng(fullAddress.getLatitude(), fullAddress.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f)); //La carte s'affiche en grand
            // Checked again because another setText could have placed a marker between this call
            // and this callback.
            if (lastMarker != null)
                lastMarker.remove();
            lastMarker = map.addMarker(new MarkerOptions()
                    .position(latLng));
        });
    }

    public void freeLocation() {
        // Clearing address makes the next row click emit on locationClick instead of
        // deleteLocationClick.
        address = null;
        location.setText(R.string.locate_me);
        indicator.setImageResource(R.drawable.ic_my_location_black_24dp);
        mapView.setVisibility(GONE);
    }

    public void informNotFound() {
        Snackbar.make(this, R.string.locate_fail, Snackbar.LENGTH_SHORT).show();
    }

    @OnClick(R.id.location_container)
    public void onContainer() {
        // For example, after showLocation has delivered an address a click asks for deletion, and
        // after freeLocation the same click asks to locate.
        if (address != null) {
            deleteLocationClick.onNext(RxUtil.NONE);
        } else {
            locationClick.onNext(RxUtil.NONE);
        }
    }

    @OnClick(R.id.map_view)
    public void onMap() {
        mapClick.onNext(RxUtil.NONE);
    }

    /**
     * Returns a function that subscribes to the given stream and applies each value through
     * RxUi.ui. The returned Disposable ends that subscription.
     */
    public Function<Observable<String>, Disposable> showLocation() {
        return RxUi.ui(this::setText);
    }

    public Function<Observable<Object>, Disposable> freeLocationAction() {
        return RxUi.ui(unused -> freeLocation());
    }

    public Function<Observable<Object>, Disposable> informNotFoundAction() {
        return RxUi.ui(unused -> informNotFound());
    }

    public Observable<Object> getMapClick() {
        return mapClick.toObservable();
    }

    public Observable<Object> getLocationClick() {
        return locationClick.toObservable();
    }

    public Observable<Object> getDeleteLocationClick() {
        return deleteLocationClick.toObservable();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onCreate() {
        // No saved state is passed, so the map starts fresh each time.
        mapView.onCreate(null);
    }

}

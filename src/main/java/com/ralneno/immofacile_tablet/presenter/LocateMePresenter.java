/*
 * Keeps a property's address in step between a Bien, a LocateMeView and the device location. A
 * processor that replays one value holds the current address as an Optional: it is seeded from the
 * Bien, each value is written back to the Bien, and each value after the seed is signalled through
 * listenUpdate. bind connects the view's clicks: delete clears the address, the locate button
 * either asks for permission or reverse-geocodes the last known location, and the map button opens
 * an address picker. The owner must forward onActivityResult and onPermissionsGranted for the
 * picker and permission paths to finish.
 */
package com.ralneno.immofacile_tablet.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.support.v4.app.Fragment;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.util.GetAddressActivity;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.util.AddressUtil;
import com.ralneno.immofacile_tablet.util.rx.Is;
import com.ralneno.immofacile_tablet.util.rx.RxUi;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.ralneno.immofacile_tablet.view.LocateMeView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Optional;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LocateMePresenter extends BasePresenter {

    /**
     * Key in the Bien's criteria map under which the address string is kept.
     */
    private static final String MAP_CRITERIA = "64";

    private GoogleApiClient apiClient;

    private static final int REQUEST_LOCATION = 524;
    private static final int REQUEST_ADDRESS = 633;
    /**
     * Replays its latest value to new subscribers, so a newly bound view shows the current address
     * at once and getValue can read it synchronously.
     */
    private ReplayProcessor<Optional<String>> publishAddress;
    private PublishProcessor<Object> publishUpdate;
    /**
     * Fires once location permission is granted, so the lookup continues without a second click.
     */
    private PublishProcessor<Object> permissionGranted;

    public LocateMePresenter(Activity activity, GoogleApiClient apiClient, Bien bien) {
        super(activity);

        // The processors must exist before init, because init emits the seed value.
        publishAddress = ReplayProcessor.createWithSize(1);
        publishUpdate = PublishProcessor.create();
        permissionGranted = PublishProcessor.create();

        init(apiClient, bien);
    }

    public LocateMePresenter(Fragment fragment, GoogleApiClient apiClient, Bien bien) {
        super(fragment);

        // The processors must exist before init, because init emits the seed value.
        publishAddress = ReplayProcessor.createWithSize(1);
        publishUpdate = PublishProcessor.create();
        permissionGranted = PublishProcessor.create();

        init(apiClient, bien);
    }

    private void init(GoogleApiClient apiClient, Bien bien) {
        this.apiClient = apiClient;

        CValue addressValue = bien.getCriteres().get(MAP_CRITERIA);
        // A missing criterion becomes Optional.absent(); the seed is what getCurrentPosition reads
        // later.
        publishAddress.onNext(Optional.fromNullable(addressValue != null ? To.nullIfEmpty(addressValue.getModel()) : null));


        // This subscription starts after the seed, so the replayed seed is also written back to
        // the Bien once.
        publishAddress.subscribe(address -> {
            bien.putCrit(MAP_CRITERIA, address.isPresent() ? address.get() : null);
        });

        // skip(1) drops the replayed seed, so listenUpdate only reports changes made after
        // construction.
        publishAddress.skip(1).map(To::Void).subscribe(publishUpdate::onNext);
    }

    public Disposable bind(LocateMeView view) {

        CompositeDisposable compos = new CompositeDisposable();

        compos.add(view.getDeleteLocationClick().subscribe(v -> {
            // An absent value drives freeLocationAction and is saved to the Bien as null.
            publishAddress.onNext(Optional.absent());
        }));

        compos.add(RxUi.bind(publishAddress.filter(Is::absent).map(To::Void).toObservable(), view.freeLocationAction()));
        compos.add(RxUi.bind(publishAddress.filter(Is::present).map(Optional::get).toObservable(), view.showLocation()));

        // Without permission, a click only requests it; REQUEST_LOCATION lets onPermissionsGranted
        // resume the lookup.
        compos.add(view.getLocationClick()
                .filter(v -> !EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION))
                .subscribe(v -> {
                    if (getCaller() instanceof Activity) {
                        EasyPermissions.requestPermissions((Activity) getCaller(), getContext().getString(R.string.we_need_access_location), REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                    } else {
                        EasyPermissions.requestPermissions((Fragment) getCaller(), getContext().getString(R.string.we_need_access_location), REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                }));

        // With permission, or when it has just been granted, this reads the last known location,
        // reverse-geocodes it and pushes the resulting address string; a missing location stops
        // the chain without a value.
        compos.add(Observable.merge(view.getLocationClick()
                .filter(v -> EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)), permissionGranted.toObservable())
                .flatMapMaybe(v -> getCurrentLocation())
                .flatMapMaybe(loc -> AddressUtil.locationToAddressAsync(getContext(), loc.getLatitude(), loc.getLongitude())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(t -> {
                            // On a geocoding failure the view shows "not found" and
                            // onErrorComplete swallows the error, so the subscription stays alive
                            // for later clicks.
                            view.informNotFound();
                        }).toMaybe().onErrorComplete())
                .map(AddressUtil::addressToLocation)
                .map(Optional::of)
                .subscribe(publishAddress::onNext));

        // Geocodes the current address off the main thread, then passes the position to the
        // address picker, none when it cannot be geocoded.
        compos.add(view.getMapClick().observeOn(Schedulers.newThread())
                .map(v -> Optional.fromNullable(getCurrentPosition()))
                .subscribe(latLng -> startActivityForResult(GetAddressActivity.newIntent(getContext(), latLng.orNull()), REQUEST_ADDRESS)));

        return compos;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the current address unchanged.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            publishAddress.onNext(Optional.fromNullable(AddressUtil.addressToLocation(GetAddressActivity.getAddress(data))));
        }
    }

    private Maybe<Location> getCurrentLocation() {
        // Completes without a value when no last location is known, so nothing further happens for
        // that click.
        return Maybe.<Location>create(call -> {
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location != null) {
                call.onSuccess(location);
            } else {
                call.onComplete();
            }
        });
    }

    private LatLng getCurrentPosition() {
        // Reads the replayed latest value; the address is geocoded synchronously, which is why the
        // map click first switches to a new thread.
        String address = publishAddress.getValue().orNull();
        if (address != null) {
            Address addr = AddressUtil.locationToAddress(getContext(), address);
            if (addr != null) {
                return new LatLng(addr.getLatitude(), addr.getLongitude());
            }
        }
        return null;
    }

    public Observable<Object> listenUpdate() {
        return publishUpdate.toObservable();
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Other request codes are ignored.
        if (requestCode == REQUEST_LOCATION) {
            permissionGranted.onNext(RxUtil.NONE);
        }
    }
}

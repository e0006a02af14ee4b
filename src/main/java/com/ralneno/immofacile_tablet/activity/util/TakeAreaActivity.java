/*
 * Lets the user draw a freehand area over a map and returns it to the caller as a list of LatLng
 * points. The starting area comes from the intent extra on first creation, or from the saved state
 * after recreation. The map loads asynchronously into init, which either draws and frames that
 * area or centers the camera on a reference or device position. The fab clears the current area
 * and sends touches to the drawing overlay instead of the map. When a stroke ends, its screen
 * points are projected to coordinates and filled as a polygon, and validate returns them under the
 * key getPoints reads.
 */
package com.ralneno.immofacile_tablet.activity.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.util.AddressUtil;
import com.ralneno.immofacile_tablet.view.DrawingView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class TakeAreaActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks {

    /**
     * One key serves the input extra, the result extra and getPoints, so the caller reads back the
     * area under the key it passed in.
     */
    private static String ARG_AREA = "area";
    private GoogleMap map;
    private GoogleApiClient mGoogleApiClient;

    @BindView(R.id.drawing_view) DrawingView drawingView;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.validate) FloatingActionButton fabValidate;

    /**
     * Null means there is no area. This field decides, in init and onConnected, whether the camera
     * frames a polygon or is centered on a position.
     */
    @State
    ArrayList<LatLng> polygonLat;
    /**
     * The overlay is not saved; after recreation it is rebuilt from polygonLat once the map has
     * loaded.
     */
    private Polygon polygon;

    public static Intent newIntent(Context context){
        return new Intent(context, TakeAreaActivity.class);
    }

    public static Intent newIntent(Context context, ArrayList<LatLng> previousLatLngs){
        Intent i = new Intent(context, TakeAreaActivity.class);
        i.putExtra(ARG_AREA, previousLatLngs);
        return i;
    }



    /**
     * Returns null when the result carries no area, as after onFab cleared a polygon and the user
     * left without validating.
     */
    public static ArrayList<LatLng> getPoints(Intent data) {
        return data.getParcelableArrayListExtra(ARG_AREA);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_area);
        ButterKnife.bind(this);
        // The extra is read only on first creation, so a later cleared or redrawn area is not
        // replaced by the original one when the activity is recreated.
        if(savedInstanceState == null){
            polygonLat = getIntent().getParcelableArrayListExtra(ARG_AREA);
        }else{
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(this::init );
        // The drawing view emits the screen points of each finished stroke.
        drawingView.onDrawEnd().subscribe(this::onDrawEnd);
        // Whichever finishes second, the map (init) or this connection (onConnected), is the one
        // whose centerPosition call has both a map and a connected client.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }


    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        Icepick.saveInstanceState(this,bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
        map = null;
    }

    @OnClick(R.id.fab)
    public void onFab(){
        // Removes the old area and sets an OK result with no extra, so leaving now reports that no
        // area is chosen.
        if(polygon != null){
            polygon.remove();
            polygon = null;
            polygonLat = null;
            setResult(RESULT_OK, new Intent());
        }
        fabValidate.hide();
        drawingView.enableDrawableTouch(true);
        // With map gestures off, drags reach the drawing view instead of panning, and the
        // projection stays as it was when the stroke is converted.
        map.getUiSettings().setAllGesturesEnabled(false);
        fab.hide();
    }

    @OnClick(R.id.validate)
    public void onValidate(){
        Intent i = new Intent();
        i.putParcelableArrayListExtra(ARG_AREA, polygonLat);
        setResult(RESULT_OK, i);
        finish();
    }



    private void init(GoogleMap map) {
        this.map = map;
        // This is a default view; the code below replaces it when there is an area or a known
        // position.
        AddressUtil.moveCenterCountry(map);
        if(polygonLat != null){
            // Framing waits for map load because newLatLngBounds with padding needs the map to be
            // laid out first.
            map.setOnMapLoadedCallback(() ->{
                fillPolygon(polygonLat);
                LatLngBounds.Builder boundsB = LatLngBounds.builder();
                for (LatLng latLng : polygonLat){
                    boundsB.include(latLng);
                }
                this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsB.build(), (int) getResources().getDimension(R.dimen.padding_bound_map)));
            });
        }else{
            centerPosition();
        }
        // The fab is shown only here, after the map is set, because onFab uses it.
        fab.show();

    }

    private void onDrawEnd(List<Point> points) {
        // The stroke is projected with the same camera the user drew on, since gestures were
        // disabled while drawing.
        polygonLat = toLatLng(map, points);
        fillPolygon(polygonLat);
        map.getUiSettings().setAllGesturesEnabled(true);
        drawingView.enableDrawableTouch(false);
        // Clears the drawn stroke, so only the filled polygon stays visible.
        drawingView.reset();
        fab.show();
        fabValidate.show();
    }

    public void fillPolygon(List<LatLng> polyLatLng) {
        PolygonOptions rectOptions = new PolygonOptions()
                .addAll(polyLatLng);
        rectOptions.strokeColor(ContextCompat.getColor(this, R.color.green_200));
        rectOptions.fillColor(ContextCompat.getColor(this, R.color.green_100));
        rectOptions.strokeWidth(getResources().getDimension(R.dimen.width_draw_line));

        // The overlay is kept so onFab can remove it.
        polygon = map.addPolygon(rectOptions);
        map.getUiSettings().setAllGesturesEnabled(true);
    }



    /**
     * Builds one coordinate per screen point, in stroke order; an empty stroke gives an empty
     * list.
     */
    private ArrayList<LatLng> toLatLng(GoogleMap map, List<Point> points) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for(Point point : points){
            latLngs.add(map.getProjection().fromScreenLocation(point));
        }
        return latLngs;
    }

    /**
     * Uses the stored reference position first; otherwise it uses the last device location, only
     * when the client is connected and fine location is granted. If neither is available, the
     * camera keeps the country view. It does nothing while the map is not ready.
     */
    private void centerPosition() {
        if(map != null) {
            ConfigPreference preference = ConfigPreference.get(getOwner());
            LatLng latLng = preference.getPositionReference();
            if (latLng == null && mGoogleApiClient.isConnected() && EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Location lastLocation = LocationServices.FusedLocationApi.getLastLocation( mGoogleApiClient);
                if (lastLocation != null) {
                    latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
            }
            if (latLng != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), preference.zoomReference()));
            }
        }

    }



    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Centering is skipped when there is an area, so it doesn't override the camera framing
        // that polygon.
        if(polygonLat == null){
            centerPosition();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}

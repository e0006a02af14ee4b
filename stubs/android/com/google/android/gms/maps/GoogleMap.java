// Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMap; the device's Play
// services, which draw real maps, are a host this machine lacks): the map of a placeholder MapView.
// It keeps a camera, markers and polygons, projects through Projection, and tells its listeners, after
// each camera move, that the camera is idle, as a map does once it stops moving.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM);
    private OnCameraIdleListener onCameraIdle;
    private OnMarkerClickListener onMarkerClick;
    private OnInfoWindowClickListener onInfoWindowClick;
    private OnMapClickListener onMapClick;

    GoogleMap(MapView view) {
        this.view = view;
        handler.post(this::cameraIdle);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera.target, camera.zoom, density(), width(), height());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.target.from(camera, density(), width(), height());
        camera = new CameraPosition(next.target,
                Math.max(CameraUpdateFactory.MIN_ZOOM, Math.min(CameraUpdateFactory.MAX_ZOOM, next.zoom)));
        view.invalidate();
        handler.post(this::cameraIdle);
    }

    /** Moves at once: the placeholder has nothing to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::invalidate, m -> {
            markers.remove(m);
            view.invalidate();
        });
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, p -> {
            polygons.remove(p);
            view.invalidate();
        });
        polygons.add(polygon);
        view.invalidate();
        return polygon;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.onCameraIdle = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClick = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClick = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClick = listener;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        // Fires on the next turn of the main loop, where a real map waits until its tiles are
        // drawn.
        handler.post(callback::onMapLoaded);
    }

    private void cameraIdle() {
        if (onCameraIdle != null) {
            onCameraIdle.onCameraIdle();
        }
    }

    /** A tap on the placeholder: the marker drawn there, else the map itself, gets the click. */
    void tap(int x, int y) {
        // Disabled gestures drop taps here too, where on a real map they stop only panning,
        // zooming, tilting and rotating, and clicks still arrive.
        if (!uiSettings.gesturesEnabled) {
            return;
        }
        Projection projection = getProjection();
        float radius = 24 * density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= radius) {
                if (onMarkerClick != null && onMarkerClick.onMarkerClick(marker)) {
                    return;
                }
                // A real map opens the info window and centres on the marker at this point, and
                // calls this listener only when that window is tapped; here it is called at once.
                if (onInfoWindowClick != null) {
                    onInfoWindowClick.onInfoWindowClick(marker);
                }
                return;
            }
        }
        if (onMapClick != null) {
            onMapClick.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** The view's size once laid out, else a 256 dp square. */
    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : Math.round(256 * density());
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : Math.round(256 * density());
    }
}

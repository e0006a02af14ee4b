// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Polygon): an area drawn on
// the placeholder map.
package com.google.android.gms.maps.model;

import java.util.Collections;
import java.util.List;

public final class Polygon {
    private final PolygonOptions options;
    private final java.util.function.Consumer<Polygon> onRemove;

    public Polygon(PolygonOptions options, java.util.function.Consumer<Polygon> onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        // The library copies the options when the polygon is added, but here points later added to
        // those options show up too.
        return Collections.unmodifiableList(options.points);
    }

    public int getStrokeColor() {
        return options.strokeColor;
    }

    public int getFillColor() {
        return options.fillColor;
    }

    public float getStrokeWidth() {
        return options.strokeWidth;
    }

    public void remove() {
        onRemove.accept(this);
    }
}

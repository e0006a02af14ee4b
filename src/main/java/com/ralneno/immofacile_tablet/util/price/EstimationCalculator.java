/*
 * Contract for a min/max estimate pair: setters take nullable amounts and getters return streams
 * of optional values.
 */
package com.ralneno.immofacile_tablet.util.price;

import com.google.common.base.Optional;

import io.reactivex.Observable;

public interface EstimationCalculator {
    void setMinPrice(Float price);
    void setMaxPrice(Float price);
    Observable<Optional<Float>> minPrice();
    Observable<Optional<Float>> maxPrice();
}

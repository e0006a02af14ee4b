/*
 * Holds a minimum and a maximum estimate as replaying streams. Setters push a value, with null
 * stored as absent, and getters expose the latest value to new subscribers while dropping
 * consecutive repeats.
 */
package com.ralneno.immofacile_tablet.util.price;

import com.google.common.base.Optional;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

public class DefaultEstimationCalculator implements EstimationCalculator {

    /**
     * Size-one replay means a subscriber that arrives after a set still receives the most recent
     * value.
     */
    private ReplayProcessor<Optional<Float>> minPrice = ReplayProcessor.createWithSize(1);
    private ReplayProcessor<Optional<Float>> maxPrice = ReplayProcessor.createWithSize(1);

    @Override
    public void setMinPrice(Float price) {
        minPrice.onNext(Optional.fromNullable(price));
    }

    @Override
    public void setMaxPrice(Float price) {
        maxPrice.onNext(Optional.fromNullable(price));
    }

    @Override
    public Observable<Optional<Float>> minPrice() {
        return minPrice.toObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Optional<Float>> maxPrice() {
        return maxPrice.toObservable().distinctUntilChanged();
    }
}

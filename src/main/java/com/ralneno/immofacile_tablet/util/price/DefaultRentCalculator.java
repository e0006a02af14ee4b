/*
 * Stores four rent-related amounts as size-one replaying streams. Each setter pushes a raw Float,
 * and each getter returns the latest value to new subscribers while suppressing consecutive
 * repeats. Unlike the price calculators, values are not wrapped in Optional and nothing is derived
 * from them.
 */
package com.ralneno.immofacile_tablet.util.price;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

public class DefaultRentCalculator implements RentCalculator {

    private ReplayProcessor<Float> loyerHC = ReplayProcessor.createWithSize(1);
    private ReplayProcessor<Float> provision = ReplayProcessor.createWithSize(1);
    private ReplayProcessor<Float> honoraire = ReplayProcessor.createWithSize(1);
    private ReplayProcessor<Float> depot = ReplayProcessor.createWithSize(1);

    public DefaultRentCalculator() {

    }

    /**
     * RxJava 2 processors reject a null passed to onNext with a NullPointerException, so every
     * setter here needs a non-null amount.
     */
    @Override
    public void setDepot(Float depot) {
        this.depot.onNext(depot);
    }

    @Override
    public void setLoyerHC(Float price) {
        this.loyerHC.onNext(price);
    }

    @Override
    public void setProvision(Float price) {
        this.provision.onNext(price);
    }

    @Override
    public void setHonoraire(Float price) {
        this.honoraire.onNext(price);
    }

    @Override
    public Observable<Float> loyerHC() {
        return loyerHC.toObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Float> provision() {
        return provision.toObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Float> honoraire() {
        return honoraire.toObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Float> depot() {
        return depot.toObservable().distinctUntilChanged();
    }
}

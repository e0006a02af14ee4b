/*
 * Extends the shared price streams with two derived figures: a total that adds the buyer fee to
 * the price, and a remainder that subtracts the seller fee from it. Each stream is built on its
 * first call and cached in a field. It is shared through replay(1).refCount(), so later callers
 * reuse the same pipeline and get the last value at once.
 */
package com.ralneno.immofacile_tablet.util.price;

import com.google.common.base.Optional;

import io.reactivex.Observable;

public class AlurPriceCalculator extends DefaultPriceCalculator {

    private Observable<Optional<Float>> totalPrice;
    private Observable<Optional<Float>> restVendorPrice;

    public AlurPriceCalculator() {
        super();
    }

    @Override
    public Observable<Optional<Float>> totalPrice() {
        if (totalPrice == null) {
            // Absent inputs count as zero, so the total is present once both sources have emitted.
            // For example, a price of 200000 with no buyer fee gives 200000. combineLatest emits
            // nothing until the price and the fee have each been set at least once.
            totalPrice = Observable.combineLatest(price(), honoAcquereur(), (p, h) -> {
                float total = 0;
                if (p.isPresent())
                    total += p.get();
                if (h.isPresent())
                    total += h.get();
                return Optional.of(total);
            })
                    .distinctUntilChanged()
                    .replay(1)
                    .refCount();
        }

        return totalPrice;
    }

    public Observable<Optional<Float>> restVendorPrice() {
        if (restVendorPrice == null) {
            // For example, a price of 200000 and a seller fee of 10000 give 190000, and an absent
            // price with a fee of 10000 gives -10000.
            restVendorPrice = Observable.combineLatest(price(), honoVendeur(), (p, h) -> {
                float rest = 0;
                if (p.isPresent())
                    rest += p.get();
                if (h.isPresent())
                    rest -= h.get();
                return Optional.of(rest);
            })
                    .distinctUntilChanged()
                    .replay(1)
                    .refCount();
        }

        return restVendorPrice;
    }
}

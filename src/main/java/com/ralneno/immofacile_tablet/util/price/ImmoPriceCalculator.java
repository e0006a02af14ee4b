/*
 * Price calculator whose total adds both the seller fee and the buyer fee to the price. The total
 * stream is built on its first call, cached, and shared.
 */
package com.ralneno.immofacile_tablet.util.price;

import com.google.common.base.Optional;

import io.reactivex.Observable;

public class ImmoPriceCalculator extends DefaultPriceCalculator {

    private Observable<Optional<Float>> totalPrice;

    public ImmoPriceCalculator() {
        super();
    }

    @Override
    public Observable<Optional<Float>> totalPrice() {
        if (totalPrice == null) {
            // Absent parts count as zero. For example, a price of 200000, a seller fee of 8000 and
            // no buyer fee give 208000. Nothing is emitted until all three inputs have been set at
            // least once.
            totalPrice = Observable.combineLatest(price(), honoVendeur(), honoAcquereur(), (p, hv, ha) -> {
                float total = 0;
                if (p.isPresent())
                    total += p.get();
                if (hv.isPresent())
                    total += hv.get();
                if (ha.isPresent())
                    total += ha.get();
                return Optional.of(total);
            })
                    .distinctUntilChanged()
                    .replay(1)
                    .refCount();
        }

        return totalPrice;
    }
}

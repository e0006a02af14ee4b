/*
 * Base for the price calculators. Four setters push the sale price, the two fees and the notary
 * amount into size-one replaying processors, and matching getters expose them as streams that skip
 * consecutive duplicates. Derived streams combine those inputs with combineLatest: total plus
 * notary, and each fee as a percentage of the price. They are created lazily on first request,
 * cached, then shared with replay(1).refCount() so each subscriber sees the last computed value.
 * Subclasses supply totalPrice(), which tfc() builds on.
 */
package com.ralneno.immofacile_tablet.util.price;

import com.google.common.base.Optional;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

public abstract class DefaultPriceCalculator implements PriceCalculator {

    /**
     * Each input keeps only its latest value. A null passed to a setter is stored as absent rather
     * than skipped, so observers see the value being cleared.
     */
    private final ReplayProcessor<Optional<Float>> price = ReplayProcessor.createWithSize(1);
    private final ReplayProcessor<Optional<Float>> honoVendeur = ReplayProcessor.createWithSize(1);
    private final ReplayProcessor<Optional<Float>> honoAcquereur = ReplayProcessor.createWithSize(1);
    private final ReplayProcessor<Optional<Float>> notaire = ReplayProcessor.createWithSize(1);

    /**
     * These cached derived streams stay null until their getter first builds them.
     */
    private Observable<Optional<Float>> tfc;
    private Observable<Optional<Float>> percentHonoAcquereur;
    private Observable<Optional<Float>> percentHonoVendeur;

    public DefaultPriceCalculator() {

    }

    @Override
    public void setPrice(Float price) {
        this.price.onNext(Optional.fromNullable(price));
    }

    @Override
    public void setHonoVendeur(Float rate) {
        this.honoVendeur.onNext(Optional.fromNullable(rate));
    }

    @Override
    public void setHonoAcquereur(Float rate) {
        this.honoAcquereur.onNext(Optional.fromNullable(rate));
    }

    @Override
    public void setNotaire(Float rate) {
        this.notaire.onNext(Optional.fromNullable(rate));
    }

    @Override
    public Observable<Optional<Float>> price() {
        return price.toObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Optional<Float>> honoVendeur() {
        return honoVendeur.toObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Optional<Float>> honoAcquereur() {
        return honoAcquereur.toObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Optional<Float>> notaire() {
        return notaire.toObservable().distinctUntilChanged();
    }

    @Override
    public Observable<Optional<Float>> tfc() {
        if (tfc == null) {
            // The result is present only when both the subclass total and the notary amount are
            // present. For example, a total of 210000 and a notary amount of 15000 give 215000.
            tfc = Observable.combineLatest(totalPrice(), notaire(), (p, r) -> {
                Float price = null;
                if (r.isPresent() && p.isPresent()) {
                    price = p.get() + r.get();
                }
                return Optional.fromNullable(price);
            })
                    .distinctUntilChanged()
                    .replay(1)
                    .refCount();
        }

        return tfc;
    }

    @Override
    public Observable<Optional<Float>> percentHonoAcquereur() {
        if (percentHonoAcquereur == null) {
            // A price of zero yields 0 instead of dividing. For example, a fee of 10000 on a price
            // of 200000 gives (10000/200000)*100 = 5. An absent value on either side gives absent.
            percentHonoAcquereur = Observable.combineLatest(price(), honoAcquereur(), (p, h) -> {
                if (p.isPresent() && h.isPresent()) {
                    float percent = 0;
                    if (p.get() != 0) {
                        percent = (h.get() / p.get()) * 100;
                    }
                    return Optional.of(percent);
                } else {
                    return Optional.<Float>absent();
                }
            })
                    .distinctUntilChanged()
                    .replay(1)
                    .refCount();
        }

        return percentHonoAcquereur;
    }

    @Override
    public Observable<Optional<Float>> percentHonoVendeur() {
        if (percentHonoVendeur == null) {
            // Uses the same rule as the buyer percentage: a zero price gives 0, and an absent
            // value on either side gives absent.
            percentHonoVendeur = Observable.combineLatest(price(), honoVendeur(), (p, h) -> {
                if (p.isPresent() && h.isPresent()) {
                    float percent = 0;
                    if (p.get() != 0) {
                        percent = (h.get() / p.get()) * 100;
                    }
                    return Optional.of(percent);
                } else {
                    return Optional.<Float>absent();
                }
            })
                    .distinctUntilChanged()
                    .replay(1)
                    .refCount();
        }

        return percentHonoVendeur;
    }
}

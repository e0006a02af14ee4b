/*
 * Contract for a sale-price calculator. Four setters take nullable amounts, and the getters return
 * optional-valued streams for the inputs and for figures derived from them, including totalPrice,
 * whose formula differs by implementation.
 */
package com.ralneno.immofacile_tablet.util.price;

import com.google.common.base.Optional;

import io.reactivex.Observable;

public interface PriceCalculator {

    void setPrice(Float price);
    void setHonoVendeur(Float rate);
    void setHonoAcquereur(Float rate);
    void setNotaire(Float rate);

    Observable<Optional<Float>> totalPrice();
    Observable<Optional<Float>> price();
    Observable<Optional<Float>> honoVendeur();
    Observable<Optional<Float>> honoAcquereur();
    Observable<Optional<Float>> notaire();
    Observable<Optional<Float>> tfc();
    Observable<Optional<Float>> percentHonoAcquereur();
    Observable<Optional<Float>> percentHonoVendeur();
}

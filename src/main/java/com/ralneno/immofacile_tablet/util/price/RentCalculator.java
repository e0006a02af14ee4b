/*
 * Contract for rent inputs, with one setter and one stream getter per amount, carrying plain Float
 * values rather than Optional.
 */
package com.ralneno.immofacile_tablet.util.price;

import io.reactivex.Observable;

public interface RentCalculator {

    void setLoyerHC(Float loyerHC);
    void setProvision(Float provision);
    void setHonoraire(Float honoraire);
    void setDepot(Float depot);
    Observable<Float> loyerHC();
    Observable<Float> provision();
    Observable<Float> honoraire();
    Observable<Float> depot();

}

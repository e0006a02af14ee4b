/*
 * Sets the calculators' inputs and reads each derived value from its Optional stream, checking
 * sums, the seller's remainder and fee percentages, including the absent and zero-price cases.
 */
package com.ralneno.immofacile_tablet.util.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.common.base.Optional;

import org.junit.Test;

/**
 * The price rules of the product sheet: totals, fees in percent and the buyer's total cost.
 */
public class PriceCalculatorTest {

    private static float last(io.reactivex.Observable<Optional<Float>> stream) {
        // Reads the first value emitted; Optional.get throws when the value is absent, so absent
        // results are tested with isPresent instead.
        return stream.blockingFirst().get();
    }

    @Test
    public void immoTotalAddsBothFeesAndTfcAddsNotary() {
        ImmoPriceCalculator calculator = new ImmoPriceCalculator();
        calculator.setPrice(100000f);
        calculator.setHonoVendeur(4000f);
        calculator.setHonoAcquereur(3000f);
        calculator.setNotaire(8000f);
        // 100000 + 4000 + 3000 = 107000, and the notary's 8000 on top makes 115000.
        assertEquals(107000f, last(calculator.totalPrice()), 0f);
        assertEquals(115000f, last(calculator.tfc()), 0f);
    }

    @Test
    public void alurTotalCountsBuyerFeeOnlyAndRestSubtractsSellerFee() {
        AlurPriceCalculator calculator = new AlurPriceCalculator();
        calculator.setPrice(1000f);
        calculator.setHonoVendeur(50f);
        calculator.setHonoAcquereur(null);
        // With no buyer fee the total is the bare price; the seller keeps 1000 - 50 = 950.
        assertEquals(1000f, last(calculator.totalPrice()), 0f);
        assertEquals(950f, last(calculator.restVendorPrice()), 0f);
    }

    @Test
    public void percentOfFeeIsZeroOnZeroPriceAndAbsentWithoutFee() {
        ImmoPriceCalculator calculator = new ImmoPriceCalculator();
        calculator.setPrice(100000f);
        calculator.setHonoAcquereur(5000f);
        calculator.setHonoVendeur(null);
        // 5000 / 100000 × 100 = 5 percent.
        assertEquals(5f, last(calculator.percentHonoAcquereur()), 0.001f);
        assertFalse(calculator.percentHonoVendeur().blockingFirst().isPresent());
        calculator.setPrice(0f);
        // A zero price yields 0 percent, not the result of dividing by zero.
        assertEquals(0f, last(calculator.percentHonoAcquereur()), 0f);
    }
}

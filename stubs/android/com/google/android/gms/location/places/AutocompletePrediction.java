// Stand-in for Google Play services places (com.google.android.gms.location.places.AutocompletePrediction):
// one suggested place, by its full text.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String fullText;

    public AutocompletePrediction(String fullText) {
        this.fullText = fullText;
    }

    /** The style would mark the matched part; plain text is given either way. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }
}

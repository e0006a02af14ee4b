// Stand-in for Google Play services places (com.google.android.gms.location.places.AutocompleteFilter):
// restricts predictions; the stand-in applies none.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
}

package com.ralneno.immofacile_tablet.util;

import java.util.Locale;

/**
 * Converts ISO 3166 and ISO 639 three-letter codes by scanning every code the JVM knows.
 */
public class ISOConverter {

    /**
     * Convert a 3-letter country code to its 2-letter equivalent.
     *
     * @param iso3 the 3-letter country code
     * @return the 2-letter country code, or null
     */
    public static String countryISO3toISO2(String iso3) {
        String[] countries = Locale.getISOCountries();
        // iso3 must not be null. Case is normalised because getISO3Country returns upper case, so
        // "fra" matches "FRA" and gives "FR".
        iso3 = iso3.toUpperCase();

        for (String iso2 : countries) {
            Locale locale = new Locale("", iso2);
            String code = locale.getISO3Country();
            if (code.equals(iso3)) {
                return locale.getCountry();
            }
        }
        return null;
    }

    /**
     * Convert a 3-letter language code to its 2-letter equivalent.
     *
     * @param iso3 the 3-letter language code
     * @return the 2-letter language code, or null
     */
    public static String languageISO3toISO2(String iso3) {
        String[] languages = Locale.getISOLanguages();
        // getISO3Language returns lower-case codes, for example "deu" gives "de". Codes with no
        // Locale equivalent give null.
        iso3 = iso3.toLowerCase();

        for (String iso2 : languages) {
            Locale locale = new Locale(iso2);
            if (locale.getISO3Language().equals(iso3)) {
                return locale.getLanguage();
            }
        }
        return null;
    }
}

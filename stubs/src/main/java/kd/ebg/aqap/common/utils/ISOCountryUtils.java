/*
 * Stand-in for the host platform: country look-up through java.util.Locale. A two- or three-letter
 * code or an English or Chinese name gives the two-letter code; anything else an empty code.
 */
package kd.ebg.aqap.common.utils;

import java.util.Locale;

import kd.ebg.egf.common.framework.bank.info.CountryISOCode;

public class ISOCountryUtils {
    private static final ISOCountryUtils INSTANCE = new ISOCountryUtils();

    public static ISOCountryUtils getInstance() {
        return INSTANCE;
    }

    public CountryISOCode getCountryInfo(String country) {
        if (country != null) {
            for (String code : Locale.getISOCountries()) {
                Locale locale = new Locale("", code);
                if (code.equalsIgnoreCase(country) || locale.getISO3Country().equalsIgnoreCase(country)
                        || locale.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country)
                        || locale.getDisplayCountry(Locale.CHINESE).equals(country)) {
                    return new CountryISOCode(code);
                }
            }
        }
        return new CountryISOCode("");
    }
}

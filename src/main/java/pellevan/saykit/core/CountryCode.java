/*
 * Reads the first locale on each call, so locale changes are seen; a language-only locale such as
 * "en" yields an empty country, returned as null.
 */
package pellevan.saykit.core;

import android.content.Context;

/**
 * The country of the device's first locale, or null when it has none.
 */
public final class CountryCode implements CountryCodeProvider {
    public final Context context;

    public CountryCode(Context context) {
        this.context = context;
    }

    public final String getCode() {
        String country = this.context.getResources().getConfiguration().getLocales().get(0).getCountry();
        return country.isEmpty() ? null : country;
    }
}

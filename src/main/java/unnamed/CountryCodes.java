package unnamed;

import java.util.Locale;

/**
 * Library-internal: media3's country code normalisation (Util.toUpperInvariant).
 */
public final class CountryCodes {
    public static String normalize(String countryCode) {
        // Locale.US keeps the result the same on any device, for example "gb" becomes "GB". Null
        // passes through unchanged.
        return countryCode == null ? null : countryCode.toUpperCase(Locale.US);
    }
}

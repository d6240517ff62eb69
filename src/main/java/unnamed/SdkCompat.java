/*
 * Sets the single constant flags to 0 in its static block, and on Android R (API 30) and later the
 * same block also reads the SdkExtensions versions for R, S, Tiramisu and ad services.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public abstract class SdkCompat {
    public static final int flags;

    static {
        flags = 0;
        // The SDK_INT check comes first because SdkExtensions only exists from API 30, and calling
        // it on earlier versions would fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }
}

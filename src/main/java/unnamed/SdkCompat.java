package unnamed;

import android.os.Build;

public abstract class SdkCompat {
    public static final int flags;

    static {
        // Flags is always 0; these calls only look up the extension versions and discard the
        // results.
        flags = 0;
        if (Build.VERSION.SDK_INT >= 30) SdkExtensionsCompat.getExtensionVersion(30);
        if (Build.VERSION.SDK_INT >= 30) SdkExtensionsCompat.getExtensionVersion(31);
        if (Build.VERSION.SDK_INT >= 30) SdkExtensionsCompat.getExtensionVersion(33);
        if (Build.VERSION.SDK_INT >= 30) SdkExtensionsCompat.getExtensionVersion(1000000);
    }
}

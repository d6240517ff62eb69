package unnamed;

import android.os.ext.SdkExtensions;

/** Reads an SDK extension's version (API 30 and up). */
public abstract class SdkExtensionsCompat {
    public static int getExtensionVersion(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}

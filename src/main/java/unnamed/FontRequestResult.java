package unnamed;

import android.net.Uri;

/**
 * Library-internal: the result of a font request (androidx.core FontsContractCompat.FontInfo):
 * its status code (0 is OK) and the Uri of the font file.
 */
public final class FontRequestResult {
    /**
     * Check that this is 0 before using id; any other value means the request failed.
     */
    public int statusCode;
    public Uri id;
}

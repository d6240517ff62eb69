package unnamed;

import androidx.media3.common.util.Util;

/** Shared constants of the media library. */
public final class AppStrings {
    public static final byte[] defaultBytes = Util.EMPTY_BYTE_ARRAY;
    public static final String TAG = "";
}

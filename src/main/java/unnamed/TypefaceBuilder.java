package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Library-internal: builds a Typeface from fetched fonts (androidx.core TypefaceCompat). This
 * stand-in has no font data to build from, so it returns null, which its caller treats as a failed
 * load.
 */
public final class TypefaceBuilder {
    public static Typeface build(Context context, FontRequestResult[] fonts, int style) {
        return null;
    }
}

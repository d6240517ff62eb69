package unnamed;

import android.content.Context;

/**
 * Library-internal: emoji2's DefaultEmojiCompatConfig factory, which looks for an installed emoji
 * font provider. The stand-in finds none and returns null (its caller reports that no provider is
 * available).
 */
public final class FontConfigFactory {
    /**
     * Always returns null, so every caller must handle having no emoji font config.
     */
    public static FontConfig create(Context context) {
        return null;
    }
}

package unnamed;

import android.view.View;

/**
 * Static helpers of library internals: the string builder that compiled string concatenation
 * starts from, a concatenation with an int, and applying a visibility to a view.
 */
public final class ReflectionHelper {

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    public static void applyVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}

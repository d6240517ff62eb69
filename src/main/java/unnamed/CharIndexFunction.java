/*
 * Finds the first position at or after a start index where any of the given characters occurs,
 * case-sensitively. It returns that position with match length one, or null when no character is
 * found.
 */
package unnamed;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class CharIndexFunction implements CharEncoder {
    public final char[] chars;

    public CharIndexFunction(char[] chars) {
        this.chars = chars;
    }

    @Override
    public final Object apply(Object sequence, Object index) {
        int foundAt = StringsKt.indexOfAny((CharSequence) sequence, chars, (Integer) index, false);
        return foundAt < 0 ? null : new Pair(foundAt, 1);
    }
}

/*
 * Immutable value holding a non-empty key, two Format values and two ints, with equals and
 * hashCode over all five fields so equal instances act as the same hash-map key.
 */
package unnamed;

import android.text.TextUtils;

import androidx.media3.common.Format;

import java.util.Objects;
import androidx.media3.common.util.Assertions;

public final class CacheKey {

    public final String key;

    public final Format sourceFactory;
    public final Format sinkFactory;
    public final int left;
    public final int right;

    public CacheKey(String key, Format sourceFactory, Format sinkFactory, int left, int right) {
        // At most one of left and right may be nonzero: (0, 5) and (3, 0) pass, while (3, 5)
        // throws IllegalArgumentException.
        Assertions.checkArgument(left == 0 || right == 0);
        Assertions.checkArgument(!TextUtils.isEmpty(key));
        this.key = key;
        // Null formats are rejected here, which lets equals and hashCode use them without null
        // checks.
        this.sourceFactory = Objects.requireNonNull(sourceFactory);
        this.sinkFactory = Objects.requireNonNull(sinkFactory);
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) other;
        return left == cacheKey.left
                && right == cacheKey.right
                && key.equals(cacheKey.key)
                && sourceFactory.equals(cacheKey.sourceFactory)
                && sinkFactory.equals(cacheKey.sinkFactory);
    }

    @Override
    public int hashCode() {
        // Seeded with 17 and multiplied by 31 per field, over the same fields equals compares, so
        // equal keys always hash alike.
        int result = 17;
        result = 31 * result + left;
        result = 31 * result + right;
        result = 31 * result + key.hashCode();
        result = 31 * result + sourceFactory.hashCode();
        result = 31 * result + sinkFactory.hashCode();
        return result;
    }
}

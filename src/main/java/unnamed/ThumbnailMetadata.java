/*
 * Metadata value holding one presentation time in microseconds. Two instances are equal exactly
 * when they are both ThumbnailMetadata and their times match, and hashCode follows the same field,
 * so equal instances hash alike.
 */
package unnamed;

import com.google.common.primitives.Longs;

public final class ThumbnailMetadata implements Metadata
{
    public final long presentationTimeUs;
    
    public ThumbnailMetadata(final long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            final Class<?> class1 = o.getClass();
            final Class<ThumbnailMetadata> class2 = ThumbnailMetadata.class;
            if (class2 == class1) {
                final ThumbnailMetadata thumbnailMetadata = (ThumbnailMetadata)o;
                if (this.presentationTimeUs == thumbnailMetadata.presentationTimeUs) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Longs.hashCode folds the high and low 32 bits with XOR, and 527 is then added. For a
        // time of 1000, the result is 1000 + 527 = 1527.
        return Longs.hashCode(this.presentationTimeUs) + 17 * 31;
    }
    
    @Override
    public final String toString() {
        // Only the timestamp is printed, in microseconds.
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }
}

package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.MappedByteBuffer;

/**
 * Library-internal: maps a font file into memory (androidx.core TypefaceCompatUtil.mmap).
 */
public final class FontFileLoader {
    public static MappedByteBuffer openBuffer(Context context, Uri uri) {
        // No cancellation signal is passed, so the mapping cannot be cancelled once it has
        // started.
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }
}

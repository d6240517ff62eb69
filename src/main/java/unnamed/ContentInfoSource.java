package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/** Library-internal: what a wrapped platform ContentInfo gives (androidx.core ContentInfoCompat's compat view). */
public interface ContentInfoSource {
    ContentInfo getContentInfo();

    ClipData getClip();

    /**
     * Both getSource and getFlags return plain ints, with no range shown here.
     */
    int getSource();

    int getFlags();
}

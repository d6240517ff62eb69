package unnamed;

import android.content.res.Resources;

/** Library-internal (Glide): opens a resource for a theme (DirectResourceLoader's ResourceOpener). */
public interface ThemedResourceSource {
    Class resourceClass();

    void release(Object resource);

    /**
     * load opens resId with the given theme; release frees what load returned.
     */
    Object load(int resId, Resources.Theme theme, Resources resources);
}

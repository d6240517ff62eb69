package unnamed;

import android.content.res.Resources;

import java.io.IOException;

/**
 * Library-internal (Glide): opens a raw resource as data of one class and closes it
 * (DirectResourceLoader's ResourceOpener).
 */
public interface DataFetcher {
    Class getDataClass();

    /**
     * Receives what load returned and may throw IOException.
     */
    void close(Object data) throws IOException;

    Object load(int resourceId, Resources.Theme theme, Resources resources);
}

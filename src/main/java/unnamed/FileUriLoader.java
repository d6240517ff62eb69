package unnamed;

import android.content.Context;

/**
 * Library-internal (Glide): loads a media-store Uri as a file or through its Uri
 * (QMediaStoreUriLoader): the file loader, the Uri loader and the data class.
 */
public final class FileUriLoader extends ResourceLoader {
    public final Context context;
    public final Object fileLoader;
    public final Object uriLoader;
    public final Class dataClass;

    public FileUriLoader(Context context, Object fileLoader, Object uriLoader, Class dataClass) {
        // The values are stored as given; nothing is checked here.
        this.context = context;
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }
}

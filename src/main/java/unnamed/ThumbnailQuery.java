package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** Library-internal (Glide): queries the media store for a thumbnail of a uri. */
public interface ThumbnailQuery {
    /**
     * Whoever receives the returned Cursor must close it.
     */
    Cursor queryThumbnail(Uri uri);
}

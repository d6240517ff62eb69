package unnamed;

import java.io.IOException;

/**
 * The OkHttp callback of a homework upload, whose reply and failure arrive as onUploadResponse and
 * onUploadFailed (LoadEventListener's onLoadCompleted and onLoadError).
 */
public interface DataProvider extends LoadEventListener {
    void onUploadResponse(MediaSourceId call, LoadEventData response);

    void onUploadFailed(MediaSourceId call, IOException exception);

    /**
     * These defaults forward to the upload methods, so implementers need only onUploadResponse and
     * onUploadFailed.
     */
    @Override
    default void onLoadCompleted(MediaSourceId call, LoadEventData response) {
        onUploadResponse(call, response);
    }

    @Override
    default void onLoadError(MediaSourceId call, IOException exception) {
        onUploadFailed(call, exception);
    }
}

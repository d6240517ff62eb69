package unnamed;

import android.media.ImageReader;

import java.util.concurrent.Executor;

/**
 * Library-internal (CameraX): tells the listener on the executor that the holder's reader has an
 * image, unless the holder's listener was cleared meanwhile.
 */
public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final ImageReaderHolder holder;
    public final Executor executor;
    public final ResultCallback listener;

    public ImageAvailableListener(ImageReaderHolder holder, Executor executor, ResultCallback listener) {
        this.holder = holder;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // When the holder's flag is set, the image is not announced at all. The check runs on the
        // reader's thread, before anything is posted to the executor.
        if (!holder.flag) {
            executor.execute(new TaskRunner2(holder, listener, 0));
        }
    }
}

package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;
import androidx.camera.core.ImageProxy;

/**
 * Library-internal: CameraX's ImageReaderProxy: an image reader whose listener (a ResultCallback)
 * is told the reader itself when an image is available.
 */
public interface ImageReaderSource extends CallbackResult {
    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    void close();

    int getHeight();

    int getWidth();

    int getImageFormat();

    int getMaxImages();

    Surface getSurface();

    /**
     * Images are reported through the executor given here, not on the reader's thread.
     */
    void setOnImageAvailableListener(ResultCallback listener, Executor executor);

    /**
     * After this call, no further image is reported until a listener is set again.
     */
    void clearOnImageAvailableListener();
}

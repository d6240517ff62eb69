package unnamed;

import androidx.camera.core.ForwardingImageProxy;
import androidx.camera.core.ImageProxy;

/** A camera image that forwards to another (CameraX's ForwardingImageProxy). */
public abstract class AbstractCloseable extends ForwardingImageProxy {
    protected AbstractCloseable(ImageProxy image) {
        super(image);
    }

    /**
     * Registers a listener that is called when this image is closed.
     */
    public void addListener(CloseListener listener) {
        addOnImageCloseListener(listener);
    }
}

package unnamed;

import androidx.camera.core.ForwardingImageProxy;

/** A camera image that forwards to another (CameraX's ForwardingImageProxy). */
public abstract class AbstractCloseable extends ForwardingImageProxy {
    protected AbstractCloseable(ResourceOwner image) {
        super(image);
    }

    public void addListener(CloseListener listener) {
        addOnImageCloseListener(listener);
    }
}

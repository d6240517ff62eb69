package unnamed;

import androidx.camera.core.ForwardingImageProxy;
import androidx.camera.core.ImageProxy;

/** Told when a camera image is closed; the kind says whose image and the target is its owner. */
public final class CloseListener implements ForwardingImageProxy.OnImageCloseListener {
    public final int kind;
    public final Object target;

    public CloseListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Does nothing for any kind: the image, the kind and the target are all ignored.
     */
    @Override
    public void onImageClose(ImageProxy image) {
    }
}

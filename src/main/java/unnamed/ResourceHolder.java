package unnamed;

import androidx.camera.core.ImageProxy;

/**
 * Library-internal: holds the camera image an analyzer keeps for later (CameraX
 * ImageAnalysisNonBlockingAnalyzer): the image in hand, the image owner to release, and the lock
 * that guards both.
 */
public class ResourceHolder {
    public final Object lock = new Object();
    public Object current;
    public ImageProxy owner;

    /**
     * Closes the argument, not the owner field, which stays unchanged.
     */
    public void release(ImageProxy owner) {
        owner.close();
    }
}

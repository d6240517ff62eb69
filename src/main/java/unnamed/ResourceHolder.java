package unnamed;

/**
 * Library-internal: holds the camera image an analyzer keeps for later (CameraX
 * ImageAnalysisNonBlockingAnalyzer): the image in hand, the image owner to release, and the lock
 * that guards both.
 */
public class ResourceHolder {
    public final Object lock = new Object();
    public Object current;
    public ResourceOwner owner;

    public void release(ResourceOwner owner) {
        owner.close();
    }
}

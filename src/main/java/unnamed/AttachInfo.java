package unnamed;

/**
 * Library-internal: whether a use case is attached to the camera and active.
 */
public class AttachInfo {
    /**
     * Both are false until set.
     */
    public boolean attached;
    public boolean active;
}

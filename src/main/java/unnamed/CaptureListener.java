package unnamed;

/**
 * Library-internal: a listener of camera captures, registered with its executor.
 */
public interface CaptureListener {
}

package unnamed;

/**
 * Library-internal: a registered capture callback.
 */
public interface CaptureCallbackEntry {
}

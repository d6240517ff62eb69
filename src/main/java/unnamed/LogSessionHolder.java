package unnamed;

/**
 * Library-internal: holds a playback's LogSessionId (android.media.metrics).
 */
public class LogSessionHolder {
    /**
     * Typed as Object, so holders must cast it to LogSessionId.
     */
    public Object sessionId;
}

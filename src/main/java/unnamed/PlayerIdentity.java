package unnamed;

/**
 * Library-internal: media3's PlayerId, which holds the log session id of its playback.
 */
public class PlayerIdentity {
    /**
     * Holds the playback's log session id; null until set.
     */
    public LogSessionHolder logSessionHolder;
}

package unnamed;

/**
 * Library-internal: the audio session ids of the playback and recording threads and their
 * handlers (HandlerWrapper).
 */
public class AudioSessionTracker {
    /**
     * Untyped holders, each null until set.
     */
    public Object playbackHandler;
    public Object recordingHandler;
    public Object playbackSessionId;
    public Object recordingSessionId;
}

package unnamed;

/**
 * Library-internal: posted to the playback thread to take a new audio session id (kind 0).
 */
public final class SessionIdUpdate implements Runnable {
    public final AudioSessionTracker tracker;
    public final Integer sessionId;
    public final int kind;

    public SessionIdUpdate(AudioSessionTracker tracker, Integer sessionId, int kind) {
        this.tracker = tracker;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Written when the posted task runs on the playback thread; a null id is stored as it is.
        tracker.playbackSessionId = sessionId;
    }
}

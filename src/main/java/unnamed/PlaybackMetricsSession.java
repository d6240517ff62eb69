package unnamed;

/** Told when a playback session becomes the active one. */
public final class PlaybackMetricsSession {
    public void onSessionActive(FormatSnapshot snapshot, String sessionId) {
    }
}

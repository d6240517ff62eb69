package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackSession;

/** Told when a playback session becomes the active one. */
public final class PlaybackMetricsSession {
    /**
     * Platform session that metrics go to; it can be replaced after construction.
     */
    public PlaybackSession playbackSession;

    /** Reports a player's metrics to the platform's playback session (media3 MediaMetricsListener). */
    public PlaybackMetricsSession(Context context, PlaybackSession playbackSession) {
        // Only the session is kept from the arguments.
        this.playbackSession = playbackSession;
    }

    public void onSessionActive(FormatSnapshot snapshot, String sessionId) {
    }
}

package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Period;

import java.util.List;

/**
 * Library-internal: media3's ExoPlayerImpl, with the members its posted steps read: the analytics
 * listener and collector, the listeners and analytics dispatcher, the pending playback-info update
 * state, and the masked window position.
 */
public abstract class PlayerImpl implements PlaybackControl {
    public PlayerEventListener listener;
    public AnalyticsCollector analyticsCollector;
    public EventListeners listeners;
    public AnalyticsDispatcher analytics;
    /**
     * These three accumulate a pending playback-info update until it is reported.
     */
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public PlaybackInfo playbackInfo;
    /**
     * Masked position while a change is pending; the position below is in milliseconds, unlike
     * PlaybackInfo's microseconds.
     */
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public List mediaSourceHolders;
    public Period period;

    public abstract int getCurrentIndex();

    public abstract Timeline currentTimeline();

    /**
     * discontinuityReason goes with positionDiscontinuity; oldMaskingMediaItemIndex is the masked
     * index from before the change.
     */
    public abstract void updatePlaybackInfo(PlaybackInfo playbackInfo, int timelineChangeReason,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs,
            int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem);

    /** The player's listeners, each told a player event. */
    public interface EventListeners {
        void dispatch(PlayerEvent event);
    }
}

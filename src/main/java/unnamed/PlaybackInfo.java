package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

/**
 * Library-internal: media3's PlaybackInfo: the timeline, the playing period, its position and the
 * position of the last discontinuity.
 */
public class PlaybackInfo {
    public Timeline timeline;
    public MediaPeriodId periodId;
    /**
     * Positions here are in microseconds, not milliseconds.
     */
    public long positionUs;
    public long discontinuityPositionUs;
}

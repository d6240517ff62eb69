package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.TimedValueQueue;

/**
 * Queues the timestamps of incoming frames and releases them through its FrameController. Size
 * changes and stream offsets wait in queues keyed by the frame time they apply from; times are in
 * microseconds, -9223372036854775807 when unset.
 */
public final class FrameReleaseController {
    public final FrameController releaseControl;
    public final LongQueue timestamps = new LongQueue();
    public final TimedValueQueue videoSizeChanges = new TimedValueQueue();
    public final TimedValueQueue streamOffsets = new TimedValueQueue();
    /**
     * All three start unset (-9223372036854775807). Compare against C.TIME_UNSET before doing
     * arithmetic, or the result overflows.
     */
    public long lastReceivedTimestampUs = C.TIME_UNSET;
    public long lastOutputTimestampUs = C.TIME_UNSET;
    public long finalTimestampUs = C.TIME_UNSET;
    public long outputStreamOffsetUs;

    public FrameReleaseController(OutputCallback outputCallback, FrameController releaseControl, FrameClock clock) {
        this.releaseControl = releaseControl;
    }

    /**
     * The body is empty: this releases no frame and never throws.
     */
    public void render(long positionUs, long elapsedRealtimeUs) throws PlaybackException {
    }
}

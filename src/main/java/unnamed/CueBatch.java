package unnamed;

import java.util.List;

/** Library-internal (media3): cues with their start time and duration. */
public final class CueBatch {
    public final long startTimeUs;
    public final long durationUs;
    public final List cues;

    /**
     * Times are in microseconds. For example, a start of 1000000 and a duration of 500000 end at
     * 1500000.
     */
    public CueBatch(long startTimeUs, long durationUs, List cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cues = cues;
    }
}

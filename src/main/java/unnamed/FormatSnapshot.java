/*
 * Immutable snapshot of an event's timing and position: an event time, a timeline with its window
 * index and period id, the matching content timeline, index and id, load start and end times, and
 * a position. equals and hashCode cover all ten fields, so equal snapshots hash alike.
 */
package unnamed;

import androidx.media3.common.Timeline;

import java.util.Objects;

public final class FormatSnapshot {
    public final long eventTimeUs;
    public final Timeline timeline;
    public final int windowIndex;
    public final RequestKey mediaPeriodId;
    public final Timeline contentTimeline;
    public final int contentWindowIndex;
    public final RequestKey contentMediaPeriodId;
    public final long loadStartMs;
    public final long loadEndMs;
    public final long positionMs;

    /**
     * Parameter order differs from field order: positionMs comes fifth, between mediaPeriodId and
     * contentTimeline, so positional calls must follow this order rather than the declarations
     * above.
     */
    public FormatSnapshot(
            long eventTimeUs,
            Timeline timeline,
            int windowIndex,
            RequestKey mediaPeriodId,
            long positionMs,
            Timeline contentTimeline,
            int contentWindowIndex,
            RequestKey contentMediaPeriodId,
            long loadStartMs,
            long loadEndMs) {
        this.eventTimeUs = eventTimeUs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.positionMs = positionMs;
        this.contentTimeline = contentTimeline;
        this.contentWindowIndex = contentWindowIndex;
        this.contentMediaPeriodId = contentMediaPeriodId;
        this.loadStartMs = loadStartMs;
        this.loadEndMs = loadEndMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so only FormatSnapshot instances can compare equal.
        if (o == null || FormatSnapshot.class != o.getClass()) return false;
        FormatSnapshot format = (FormatSnapshot) o;
        // timeline is called directly, so it must be non-null for equals to work; the three other
        // reference fields may be null because they go through Objects.equals.
        if (this.eventTimeUs != format.eventTimeUs || this.windowIndex != format.windowIndex || this.positionMs != format.positionMs || this.contentWindowIndex != format.contentWindowIndex || this.loadStartMs != format.loadStartMs || this.loadEndMs != format.loadEndMs || !this.timeline.equals(format.timeline) || !Objects.equals(this.mediaPeriodId, format.mediaPeriodId) || !Objects.equals(this.contentTimeline, format.contentTimeline) || !Objects.equals(this.contentMediaPeriodId, format.contentMediaPeriodId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls and hashes exactly the fields equals compares.
        return Objects.hash(Long.valueOf(this.eventTimeUs), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.positionMs), this.contentTimeline, Integer.valueOf(this.contentWindowIndex), this.contentMediaPeriodId, Long.valueOf(this.loadStartMs), Long.valueOf(this.loadEndMs));
    }
}

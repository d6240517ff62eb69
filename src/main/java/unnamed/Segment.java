/*
 * Value type for a millisecond time range with a speed divisor; equals, hashCode and toString all
 * use those three fields.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;
import androidx.media3.common.util.Assertions;

public final class Segment {
    public final long endTimeMs;
    public final long startTimeMs;
    public final int speedDivisor;

    public Segment(int speedDivisor, long startTimeMs, long endTimeMs) {
        // Rejects empty or reversed ranges with IllegalArgumentException, so a start equal to the
        // end fails.
        Assertions.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes; since the class is final, this matches an instanceof check.
        if (o == null || Segment.class != o.getClass()) {
            return false;
        }
        Segment segment = (Segment) o;
        return this.startTimeMs == segment.startTimeMs
                && this.endTimeMs == segment.endTimeMs
                && this.speedDivisor == segment.speedDivisor;
    }

    @Override
    public int hashCode() {
        // Segments that are equal have equal fields, so they hash alike.
        return Objects.hash(this.startTimeMs, this.endTimeMs, this.speedDivisor);
    }

    @Override
    public String toString() {
        // Locale.US keeps the number formatting the same whatever the device locale.
        return String.format(
                Locale.US,
                "Segment: startTimeMs=%d, endTimeMs=%d, speedDivisor=%d",
                this.startTimeMs,
                this.endTimeMs,
                this.speedDivisor);
    }
}

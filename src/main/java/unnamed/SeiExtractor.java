package unnamed;

import androidx.media3.extractor.TrackOutput;

/** Writes the metadata blocks of a stream as samples of one track, timed by the period's clock. */
public final class SeiExtractor {
    public long fallbackTimeUs;
    public boolean timestampSet;
    public Clock clock;
    /**
     * The one track that every metadata block is written to as a sample.
     */
    public TrackOutput trackOutput;

    /** Gives the largest sample time queued so far, in microseconds. */
    public interface Clock {
        long elapsedUs(boolean includeCurrent);
    }
}

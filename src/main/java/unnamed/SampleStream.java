/*
 * Sample source interface: readiness and error checks, reading into a callback and holder,
 * skipping.
 */
package unnamed;

import androidx.media3.exoplayer.FormatHolder;

public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    int readData(OutputCallback outputCallback, FormatHolder formatHolder, int i);

    int skipData(long j);
}

package unnamed;

import android.content.Context;

/**
 * Library-internal: media3's DefaultBandwidthMeter state: the last network type, the country code,
 * the bandwidth estimate, the transfer counters and the sliding window of samples.
 */
public abstract class NetworkMonitorState {
    public Context context;
    public int lastType;
    public boolean forced;
    public String countryCode;
    public long bandwidth;
    public int samples;
    public long lastElapsed;
    public long bytesTransferred;
    public long peakBytes;
    public long startBytes;
    public SampleWindow window;

    /**
     * Gives the bandwidth estimate to use for a network type.
     */
    public abstract long resolveBandwidth(int networkType);

    /**
     * Reports one transfer sample: elapsed time, bytes moved and the current estimate.
     */
    public abstract void report(int elapsedMs, long bytesTransferred, long bitrateEstimate);
}

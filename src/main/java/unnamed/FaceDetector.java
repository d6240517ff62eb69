package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Library-internal (ML Kit): a face detector's shared engine: its users, whether it runs, the
 * engine, its metrics, and whether the thick model is used; closed is shared by all detectors.
 */
public class FaceDetector {
    /**
     * The flag is static, so one value is shared by every FaceDetector instance.
     */
    public static final AtomicBoolean closed = new AtomicBoolean();
    public final AtomicInteger refCount = new AtomicInteger();
    public final AtomicBoolean running = new AtomicBoolean();
    public DetectorEngine engine;
    public FaceMetricsAggregator metrics;
    public boolean thick;
}

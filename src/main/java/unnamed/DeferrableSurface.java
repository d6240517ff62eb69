package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Library-internal: CameraX's DeferrableSurface: the global counts of surfaces, its termination
 * future, its closed state and use count under its lock, and its count log.
 */
public abstract class DeferrableSurface {
    /**
     * Static so the counts span every surface, and atomic so no update is lost across threads.
     */
    public static final AtomicInteger totalCount = new AtomicInteger(0);
    public static final AtomicInteger usedCount = new AtomicInteger(0);

    public final Object lock = new Object();
    public Future terminationFuture;
    /**
     * The closed flag and useCount are guarded by lock.
     */
    public boolean closed;
    public int useCount;

    public abstract void logCounts(int totalCount, int usedCount, String message);
}

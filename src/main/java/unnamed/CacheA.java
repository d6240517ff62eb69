package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Library-internal (ML Kit): a cache of the face detector, emptied when it closes. */
public final class CacheA {
    /**
     * Static, so every user shares one map; the detector's close empties it.
     */
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
}

package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Library-internal (ML Kit): a second cache of the face detector, emptied when it closes. */
public final class CacheB {
    /**
     * Separate from CacheA; also static, shared, and emptied on close.
     */
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
}

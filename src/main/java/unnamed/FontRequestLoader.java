package unnamed;

import java.util.concurrent.Executor;

/**
 * Library-internal: emoji2's font request metadata loader: the executor it loads on, set under its
 * lock.
 */
public class FontRequestLoader {
    public final Object lock = new Object();
    /**
     * Guarded by lock: read or set it only while synchronized on that object.
     */
    public Executor executor;
}

package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * The app's cache of server replies in its private files directory (teacher_info.json,
 * assigned_classes.json, school_notices.json). A write started through FileWriteTask is counted as
 * pending from the moment the task is built, so a reader that waits with awaitWrites never reads a
 * file that is still being written.
 */
public final class FileCache {
    /**
     * This holds pending write counts per file name. It is also the lock and monitor for wait and
     * notify.
     */
    private static final HashMap<String, Integer> PENDING = new HashMap<>();

    public final Context context;
    public final int kind;

    public FileCache(Context context, int kind) {
        // The application context is kept so the cache does not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kind = kind;
    }

    public static void beginWrite(String fileName) {
        synchronized (PENDING) {
            Integer count = PENDING.get(fileName);
            PENDING.put(fileName, count == null ? 1 : count + 1);
        }
    }

    public static void endWrite(String fileName) {
        synchronized (PENDING) {
            Integer count = PENDING.get(fileName);
            // An extra endWrite removes the entry, so counts never go below one.
            if (count == null || count <= 1) {
                PENDING.remove(fileName);
            } else {
                PENDING.put(fileName, count - 1);
            }
            // All waiters are woken; each rechecks only its own file.
            PENDING.notifyAll();
        }
    }

    /** Blocks (off the main thread) until no write of fileName is pending, or timeoutMs has passed. */
    public static void awaitWrites(String fileName, long timeoutMs) {
        // A timeout of zero or less returns at once without waiting.
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (PENDING) {
            long left;
            // The loop rechecks after each wake, since notifyAll also fires for other files.
            while (PENDING.containsKey(fileName) && (left = end - System.currentTimeMillis()) > 0) {
                try {
                    PENDING.wait(left);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the method returns even if a write is
                    // still pending.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}

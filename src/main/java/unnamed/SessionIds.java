package unnamed;

import android.media.metrics.LogSessionId;

/**
 * Library-internal: media3's check that no log session id is set yet.
 */
public final class SessionIds {
    /**
     * Compares with equals on the argument, so a null sessionId throws NullPointerException
     * instead of returning false.
     */
    public static boolean isUnset(LogSessionId sessionId) {
        return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}

package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Library-internal: media3 DefaultAudioSink's shared AudioTrack release executor, the count of
 * pending releases, and the lock that guards both.
 */
public final class AudioTrackReleaser {
    public static final Object releaseLock = new Object();
    /**
     * Read or change the executor and pendingReleaseCount only while holding releaseLock.
     */
    public static ExecutorService releaseExecutor;
    public static int pendingReleaseCount;
}

package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Library-internal: media3's video sink provider: the current registration, its configuration,
 * and the registration of a video sink.
 */
public abstract class SinkManager {
    /**
     * Starts holding null. An AtomicReference lets it be read and swapped atomically.
     */
    public final AtomicReference<Object> current = new AtomicReference<>();
    public Object config;

    public abstract Object register(OutputCallback videoSink, Object config, int flags);
}

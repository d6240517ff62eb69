package unnamed;

/** Library-internal (Glide data rewinder): rewinds its stream and hands it back; flush releases it. */
public interface StreamRewinder {
    /**
     * Rewinds on every call, so each caller reads the same stream from its start.
     */
    Object resetAndGet();

    void flush();
}

package unnamed;

/** Library-internal (Glide): a loaded resource counting the requests that hold it (EngineResource). */
public class EngineResource {
    public int acquired;

    /**
     * Synchronized so that acquires from several threads all count.
     */
    public synchronized void acquire() {
        acquired++;
    }
}

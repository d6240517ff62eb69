package unnamed;

/** Library-internal (play services tasks): told when a task completes (OnCompleteListener). */
public interface Broker {
    /**
     * Receives the Feature when a task completes.
     */
    void onComplete(Feature feature);
}

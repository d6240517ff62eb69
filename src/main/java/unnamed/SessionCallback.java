package unnamed;

/** Run when a camera session reports an event. */
public interface SessionCallback {
    /**
     * event is what the session reported; nothing is returned.
     */
    void run(SessionEvent event);
}

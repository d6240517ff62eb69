package unnamed;

/** An event delivered to one listener. */
public interface ListenerEvent {
    /**
     * Delivers the event to the one listener object it is passed.
     */
    void accept(Object object);
}

package unnamed;

/**
 * Library-internal: media3's analytics collector as the player's event sink: the current event
 * time, and an event sent with its id.
 */
public interface PlayerEventListener {
    Object getEventTime();

    /**
     * Sends event to the listeners under eventId, stamped with eventTime.
     */
    void sendEvent(Object eventTime, int eventId, Object event);
}

package unnamed;

/**
 * Library-internal: an event a player's listeners are told.
 */
public interface PlayerEvent {
}

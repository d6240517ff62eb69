package unnamed;

/**
 * Library-internal: holds the player whose events are dispatched.
 */
public class PlayerHost {
    /**
     * Player whose events are dispatched; null until assigned.
     */
    public PlayerImpl player;
}

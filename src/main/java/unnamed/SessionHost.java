package unnamed;

/** The playlist of media sources; its controller receives the playlist updates. */
public final class SessionHost {
    public PlaylistController controller;

    /** The player's internal side, reached through its playback thread's handler. */
    public static final class PlaylistController {
        /**
         * Work for the player's internal side is posted through this handler.
         */
        public HandlerWrapper handler;
    }
}

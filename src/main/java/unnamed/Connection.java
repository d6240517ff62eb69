package unnamed;

import android.os.Handler;

/**
 * Library-internal (zxing-android-embedded capture manager): the scanner client, the beep
 * flusher and the handler results are posted on.
 */
public final class Connection {
    public final Client client = new Client();
    public final Flusher flusher = new Flusher();
    /**
     * Not final and null until assigned, unlike the client and the flusher.
     */
    public Handler handler;

    /** The scanner client and its decoding state. */
    public static final class Client {
        public final State state = new State();
    }

    /** Decoding state that can be reset. */
    public static final class State {
        /**
         * Does nothing, so a reset leaves no state behind.
         */
        public void reset() {
        }
    }
}

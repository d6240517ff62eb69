package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

/** Library-internal (OkHttp route planner): its call, planned attempts and the attempts deferred. */
public final class ResponseStream {
    public final CallState call = new CallState();
    public final ArrayDeque<Attempt> deferredAttempts = new ArrayDeque<>();

    /** The next attempt: a deferred one first. */
    public Attempt plan() throws IOException {
        // Only deferred attempts are handed out; an empty queue throws instead of returning null.
        Attempt attempt = deferredAttempts.pollFirst();
        if (attempt == null) {
            throw new IOException("No route to plan");
        }
        return attempt;
    }

    /** Whether another route may be tried after failed. */
    public boolean hasNext(Object failed) {
        // failed is ignored; the answer depends only on whether deferred attempts remain.
        return !deferredAttempts.isEmpty();
    }

    /** The call's state. */
    public static final class CallState {
        public volatile boolean canceled;
    }
}

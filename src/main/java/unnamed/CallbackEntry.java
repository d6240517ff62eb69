package unnamed;

import java.util.concurrent.Executor;

/** Library-internal (Glide): a request and the executor it is told on; equal by the request. */
public final class CallbackEntry {
    public final ResourceRequest request;
    public final Executor executor;

    public CallbackEntry(ResourceRequest request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object other) {
        // Requests are compared by identity and executors are ignored, so one request with two
        // executors counts once.
        return other instanceof CallbackEntry && ((CallbackEntry) other).request == request;
    }

    @Override
    public int hashCode() {
        return request.hashCode();
    }
}

package unnamed;

/**
 * Library-internal (Glide): a running load (EngineJob): the requests waiting for it, its
 * resource and where that came from, and the count of deliveries still pending.
 */
public class LoadJob {
    public final ResourceCallbacks callbacks = new ResourceCallbacks();
    public EngineResource resource;
    public Object dataSource;
    public int pendingCallbacks;

    public synchronized void removeCallback(ResourceRequest request) {
        // Removal builds a new entry with a null second part, so CallbackEntry equality must
        // depend only on the request.
        callbacks.entries.remove(new CallbackEntry(request, null));
    }

    public synchronized void decrementPendingCallbacks() {
        pendingCallbacks--;
    }
}

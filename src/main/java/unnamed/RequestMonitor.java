package unnamed;

/**
 * Library-internal: the requests in progress (a List), each removed when done.
 */
public class RequestMonitor {
    /**
     * Typed Object; callers cast it to the List it holds.
     */
    public Object activeRequests;
}

package unnamed;

/** Library-internal (OkHttp exchange finder): the next open connection, from its route planner. */
public interface OutputSink {
    /**
     * Gives the next open connection to try.
     */
    OpenConnection takeNext();

    ResponseStream getQueue();
}

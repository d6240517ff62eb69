package unnamed;

/**
 * Library-internal: a fragment special-effects operation that is reported complete.
 */
public interface OperationHandle {
    /**
     * Marks this special-effects operation as finished.
     */
    void complete();
}

package unnamed;

/**
 * Library-internal: a result that arrives later (a ListenableFuture).
 */
public interface Source {
}

package unnamed;

/**
 * Library-internal: a listener of a request.
 */
public interface RequestListener {
}

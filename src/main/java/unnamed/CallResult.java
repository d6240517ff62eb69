package unnamed;

/**
 * Library-internal: the result of a completed call, handed to a ResultCallback.
 */
public interface CallResult extends CallbackResult {
}

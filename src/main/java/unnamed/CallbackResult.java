package unnamed;

/**
 * The result a ResultCallback receives.
 */
public interface CallbackResult {
}

package unnamed;

/**
 * The OutputCallback a DelegatingProvider is built with.
 */
public class DefaultOutputCallback extends OutputCallback {
}

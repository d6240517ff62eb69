package unnamed;

/**
 * Library-internal (Firebase components): a provider whose delegate is set once it is available
 * (OptionalProvider): the handler waiting for it, and the delegate, EMPTY until then.
 */
public class DeferredProvider {
    public java.util.function.Consumer<ValueProvider> handler;
    /**
     * Starts as EMPTY rather than null, so an unset delegate is still a provider.
     */
    public Object delegate = DeferredProviders.EMPTY;
}

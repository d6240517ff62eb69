package unnamed;

/**
 * Library encoder that takes a value and its context (a firebase-encoders ObjectEncoder whose
 * encode method is named accept here).
 */
public interface PairConsumer {
    /**
     * Writes value using context; value comes first, then context.
     */
    void accept(Object value, Object context);
}

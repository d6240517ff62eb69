package unnamed;

/**
 * Library encoder that takes a value and its context (a firebase-encoders ObjectEncoder whose
 * encode method is named handle here).
 */
public interface PairHandler {
    /**
     * Same shape as PairConsumer's accept: value first, then context.
     */
    void handle(Object value, Object context);
}

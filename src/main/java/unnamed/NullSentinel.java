package unnamed;

/**
 * Stands in for null where a null can't be stored (kotlinx.coroutines' NULL symbol).
 */
public final class NullSentinel {
    /**
     * Compared by identity only; a fresh Object equals nothing else.
     */
    public static final Object VALUE = new Object();
}

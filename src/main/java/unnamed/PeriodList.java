package unnamed;

/**
 * Library-internal: a list of media periods (Guava ImmutableList of MediaPeriodId).
 */
public interface PeriodList {
    boolean isEmpty();

    /**
     * Indexed from 0; check isEmpty before get(0).
     */
    Object get(int index);
}

package unnamed;

/**
 * Library-internal: an immutable copy of a media period list.
 */
public final class PeriodSequence {
    public final PeriodList periods;

    public PeriodSequence(PeriodList periods) {
        this.periods = periods;
    }

    public static PeriodSequence copyOf(PeriodList periods) {
        // Wraps the given list as is; no elements are copied here.
        return new PeriodSequence(periods);
    }
}

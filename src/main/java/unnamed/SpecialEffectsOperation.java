package unnamed;

/**
 * A fragment's pending visibility change (androidx.fragment's package-private
 * SpecialEffectsController.Operation); finalState is the state the view ends in.
 */
public final class SpecialEffectsOperation {
    /**
     * A plain int state code. Nothing here limits its range.
     */
    public int finalState;
}

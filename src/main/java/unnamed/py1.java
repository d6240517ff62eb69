package unnamed;

/**
 * A fragment's pending visibility change (androidx.fragment's package-private
 * SpecialEffectsController.Operation); a is the state the view ends in.
 */
public final class py1 {
    public int a;
}

package unnamed;

/**
 * Library base of ArrayClearer: something that can be cleared.
 */
public abstract class ClearerBase {
    /**
     * Subclasses such as ArrayClearer empty what they hold.
     */
    public abstract void clear();
}

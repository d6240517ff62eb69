package unnamed;

/**
 * Library-internal: material SideSheetBehavior's StateSettlingTracker: the behavior, the state it
 * settles to, whether a settling step is pending, and the settle step.
 */
public abstract class SideSheetRunnable {
    public Object behavior;
    public int state;
    public boolean pending;

    /**
     * Moves the behavior toward the given state. Subclasses supply the step itself.
     */
    public abstract void settle(int state);
}

package unnamed;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    public static final LifecycleEventCompanion Companion = new LifecycleEventCompanion();

    /**
     * Maps each event to the state it leads to, e.g. ON_STOP goes back to CREATED. The mapping
     * depends on ordinal, so the constants must keep their declared order.
     */
    public final LifecycleState getTargetState() {
        switch (ordinal()) {
            case 0:
            case 4:
                return LifecycleState.CREATED;
            case 1:
            case 3:
                return LifecycleState.STARTED;
            case 2:
                return LifecycleState.RESUMED;
            case 5:
                return LifecycleState.DESTROYED;
            // Reached only by ON_ANY, which has no single target state.
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}

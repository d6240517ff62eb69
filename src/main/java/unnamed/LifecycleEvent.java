/*
 * Lifecycle event constants, each mapped to the lifecycle state reached after that event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    public static final Lifecycle.Event.Companion Companion = Lifecycle.Event.Companion;

    /**
     * Switches on ordinal: ON_CREATE and ON_STOP lead to CREATED, ON_START and ON_PAUSE to
     * STARTED, and ON_ANY has no state, so it throws.
     */
    public final Lifecycle.State getTargetState() {
        switch (ordinal()) {
            case 0:
            case 4:
                return Lifecycle.State.CREATED;
            case 1:
            case 3:
                return Lifecycle.State.STARTED;
            case 2:
                return Lifecycle.State.RESUMED;
            case 5:
                return Lifecycle.State.DESTROYED;
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}

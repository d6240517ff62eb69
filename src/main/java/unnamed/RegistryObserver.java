package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Library-internal (androidx.savedstate): watches the owner's lifecycle for a saved-state registry
 * (kind 2): it may save state while started, not once stopped.
 */
public final class RegistryObserver implements LifecycleEventObserver {
    public final int kind;
    public final StateRegistry registry;

    public RegistryObserver(int kind, StateRegistry registry) {
        // kind is stored but never read; every instance behaves the same.
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only START and STOP change canSave; every other event, ON_DESTROY included, leaves it as
        // it was.
        if (event == Lifecycle.Event.ON_START) {
            registry.canSave = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.canSave = false;
        }
    }
}

package unnamed;

import androidx.lifecycle.Observer;

/**
 * Library-internal: an observer of a camera state (CameraX LiveDataObservable's observer).
 */
public interface StateObserver extends Observer {
    /**
     * Receives each new observed state, alongside the method inherited from Observer.
     */
    void onUpdate(ObservedState state);
}

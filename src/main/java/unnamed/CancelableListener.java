/*
 * Wraps a UseCaseConfigListener so it can be switched off: once cancel is called, later onConfig
 * calls are dropped instead of forwarded.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelableListener implements UseCaseConfigListener {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final UseCaseConfigListener delegate;

    public CancelableListener(UseCaseConfigListener delegate) {
        this.delegate = delegate;
    }

    public final void cancel() {
        this.cancelled.set(true);
    }

    @Override
    public final void onConfig(UseCaseConfig useCaseConfig) {
        // The AtomicBoolean lets a cancel on one thread stop a later onConfig on another;
        // cancelling cannot be undone.
        if (this.cancelled.get()) {
            return;
        }
        this.delegate.onConfig(useCaseConfig);
    }
}

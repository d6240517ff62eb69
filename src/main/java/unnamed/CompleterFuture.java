/*
 * Adapts CompletableFuture to Guava's ListenableFuture: set and setException complete it once, and
 * addListener hands each listener to its executor after completion.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Library-internal: the future a Callback completes (CallbackToFutureAdapter's SafeFuture), as a
 * ListenableFuture.
 */
public class CompleterFuture extends CompletableFuture<Object> implements ListenableFuture<Object> {
    public final Callback completer;

    public CompleterFuture(Callback completer) {
        this.completer = completer;
    }

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // whenComplete fires on success or failure, and at once if already done, so each listener
        // runs exactly once.
        whenComplete((value, error) -> executor.execute(listener));
    }
}

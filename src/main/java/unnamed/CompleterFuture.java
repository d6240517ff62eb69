package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * Library-internal: the future a Callback completes (CallbackToFutureAdapter's SafeFuture).
 */
public class CompleterFuture extends CompletableFuture<Object> implements Source {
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
}

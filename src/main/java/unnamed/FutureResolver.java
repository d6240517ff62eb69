package unnamed;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Completes a new future with the result of source; cancelling the new one leaves source alone.
 * Kind 1 is the only one built.
 */
public final class FutureResolver implements CallbackToFutureAdapter.Resolver {
    public final ListenableFuture source;
    public final int kind;

    public FutureResolver(ListenableFuture source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The completer takes source's result or failure; cancelling the adapter's future does not
        // reach source.
        Futures.propagate(source, completer);
        // The returned text only tags the future in its toString, for debugging.
        return "nonCancellationPropagating[" + source + "]";
    }
}

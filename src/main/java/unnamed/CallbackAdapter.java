package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Hands a future's outcome to a completer; the kind says how (1: as it is). */
public final class CallbackAdapter {
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public CallbackAdapter(CallbackToFutureAdapter.Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }
}

package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Hands a future's outcome to a completer; the kind says how (1: as it is). */
public final class CallbackAdapter implements com.google.common.util.concurrent.FutureCallback {
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public CallbackAdapter(CallbackToFutureAdapter.Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // Passed on unchanged; if the completer already finished, set returns false, and that is
        // ignored here.
        completer.set(result);
    }

    @Override
    public void onFailure(Throwable error) {
        // The future's get() then throws this error wrapped in an ExecutionException.
        completer.setException(error);
    }
}

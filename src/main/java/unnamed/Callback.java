package unnamed;

/**
 * Library-internal: the completer of a future (androidx.concurrent CallbackToFutureAdapter.Completer
 * as CameraX uses it): the future it completes, the future that tells it of a cancellation, and a
 * tag for debugging. A result handed to onResult completes the future too.
 */
public class Callback {
    public SettableResult cancellationFuture;
    public CompleterFuture future;
    public Object tag;

    /**
     * Returns false and does nothing until a future is attached; after that the future decides.
     */
    public boolean set(Object value) {
        return future != null && future.set(value);
    }

    public boolean setException(Throwable throwable) {
        return future != null && future.setException(throwable);
    }

    /**
     * set's result is dropped, so a call made before a future is attached is lost without notice.
     */
    public void onResult(Object result) {
        set(result);
    }

    /** Completes the future with the value, as a future callback told of success. */
    public void onSuccess(Object value) {
        set(value);
    }

    /** Fails the future, as a future callback told of the failure. */
    public void onFailure(Throwable throwable) {
        setException(throwable);
    }
}

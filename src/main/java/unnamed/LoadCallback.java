package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Library-internal: emoji2's callback of the background metadata load: passes the result on and
 * then shuts the load's executor down.
 */
public final class LoadCallback implements InitCallback {
    public final InitCallback callback;
    public final ThreadPoolExecutor executor;

    public LoadCallback(InitCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(BindingFactory metadata) {
        // The finally shuts the executor down even if the callback throws; that exception still
        // propagates to the caller.
        try {
            callback.onLoaded(metadata);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        // Same order on failure: the callback is told first, and the executor is shut down after.
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}

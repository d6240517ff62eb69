package unnamed;

import android.os.Handler;

/**
 * Library-internal: a handler of a looper thread that tasks are posted to.
 */
public class LoopingHandler {
    public Handler handler;

    public boolean post(Runnable runnable) {
        // Returns false when the looper is quitting and the task was not queued.
        return handler.post(runnable);
    }
}

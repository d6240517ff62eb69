/*
 * Adapts load events to an ApiRequest and a ReplyListener. A completed load is handed to the
 * request's handleResponse together with the session store and the listener. A load error is
 * posted to the main thread as an ErrorNotifyRunnable. The kind field only changes the integer
 * given to that runnable, and completion is handled the same way for every kind.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public final class LoadCallbackAdapter implements LoadEventListener {

    /**
     * Only 0 is treated specially: any other value sends 1 to ErrorNotifyRunnable, so kind 5
     * behaves like kind 1.
     */
    public final int kind;
    public final ApiRequest loadController;
    public final ReplyListener listener;
    public final SessionStore loadTask;

    public LoadCallbackAdapter(
            ApiRequest loadController,
            ReplyListener listener,
            SessionStore loadTask,
            int kind) {
        this.kind = kind;
        this.loadController = loadController;
        this.listener = listener;
        this.loadTask = loadTask;
    }

    @Override
    public void onLoadCompleted(MediaSourceId playableId, LoadEventData event) {
        switch (kind) {
            case 0:
                loadController.handleResponse(event, loadTask, listener);
                break;
            default:
                loadController.handleResponse(event, loadTask, listener);
                break;
        }
    }

    @Override
    public void onLoadError(MediaSourceId playableId, IOException exception) {
        switch (kind) {
            case 0:
                // Because the runnable is posted through a main-looper handler, the listener is
                // notified later on the main thread, not on the thread that reported the error.
                new Handler(Looper.getMainLooper())
                        .post(new ErrorNotifyRunnable(listener, exception, 0));
                break;
            default:
                new Handler(Looper.getMainLooper())
                        .post(new ErrorNotifyRunnable(listener, exception, 1));
                break;
        }
    }
}

/*
 * Immutable bundle of an executor, a task listener, a load task and separate success and error
 * callbacks, with a shared java.util.logging logger named after the TransportRuntime class.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportRuntime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TaskConfig {
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    public final Executor executor;
    public final TaskListener listener;
    public final LoadTask storage;
    public final TaskCallback successCallback;
    public final TaskCallback errorCallback;

    public TaskConfig(Executor executor, TaskListener listener, LoadTask loadTask, TaskCallback successCallback, TaskCallback errorCallback) {
        this.executor = executor;
        this.listener = listener;
        // The loadTask argument is kept in the field named storage.
        this.storage = loadTask;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }
}

package unnamed;

import android.os.Binder;

/** Library-internal (GMS): the binder a service answers through; it completes a task source. */
public final class TaskBinderCallback extends Binder {
    /**
     * The source this binder completes; it is fixed at construction.
     */
    public final TaskResultSource source;

    public TaskBinderCallback(TaskResultSource source) {
        this.source = source;
    }
}

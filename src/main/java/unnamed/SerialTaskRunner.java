package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Library-internal: runs its queued tasks one after another on the executor. */
public class SerialTaskRunner {
    public final AtomicReference runningThread = new AtomicReference();
    public final ArrayDeque tasks = new ArrayDeque();
    public Executor executor;

    /** Hands the next queued task, if any, to the executor. */
    public void scheduleNext() {
        Runnable next;
        // Polled under the queue's lock; the executor call is made outside it.
        synchronized (tasks) {
            next = (Runnable) tasks.poll();
        }
        // An empty queue schedules nothing.
        if (next != null) {
            executor.execute(new TaskRunnable(this, next, 10));
        }
    }
}

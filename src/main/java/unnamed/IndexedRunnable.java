package unnamed;

import java.util.concurrent.Future;

/** A task on a target; the kind says which (11: cancel the target future). */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The kind is not checked: the target is always cancelled as a Future, interrupting it if it
     * is running.
     */
    @Override
    public void run() {
        ((Future) target).cancel(true);
    }
}

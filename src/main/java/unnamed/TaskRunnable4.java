package unnamed;

/**
 * A task whose work depends on kind, done on its target: kind 9 is the calendar's deferred update
 * of a day cell (target: its holder), kind 29 a video sink's frame task (target: the sink).
 */
public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}

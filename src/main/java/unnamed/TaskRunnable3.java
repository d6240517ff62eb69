package unnamed;

/** A task whose work depends on kind; a codec controller runs one where it is dispatched. */
public final class TaskRunnable3 implements Runnable {
    @Override
    public void run() {
    }
}

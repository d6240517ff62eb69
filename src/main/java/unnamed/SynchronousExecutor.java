package unnamed;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread (kind 0). */
public final class SynchronousExecutor implements Executor {
    public final int kind;

    public SynchronousExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        // The task runs inline: it finishes before execute returns, and its exceptions reach the
        // caller.
        command.run();
    }
}

package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: background work that must not run on the main thread, one task at a
 * time in the order given (homework sends are built there).
 */
public final class AppExecutors {
    public static final AppExecutors INSTANCE = new AppExecutors();

    /**
     * One thread, so tasks run one at a time in submission order; nothing shuts it down.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    public Executor background() {
        return background;
    }
}

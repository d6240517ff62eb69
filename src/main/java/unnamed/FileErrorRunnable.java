package unnamed;

/**
 * Tells a cached-file reader, on the UI thread, why the file failed: kind 0 when it could not be
 * created, kind 1 when reading it failed.
 */
public final class FileErrorRunnable implements Runnable {
    public final ClassesCallback listener;
    public final Exception error;
    public final int kind;

    public FileErrorRunnable(ClassesCallback listener, Exception error, int kind) {
        this.listener = listener;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only the message reaches the listener, and kind is not consulted. A null message passes
        // null.
        listener.onMessage(error.getMessage());
    }
}

package unnamed;

/**
 * Tells a cached-file reader, on the UI thread, that the file gave no text: kind 0 when it could
 * not be created, kind 1 when it could not be read. Either way the reader gets empty text.
 */
public final class FileStatusRunnable implements Runnable {
    public final ClassesCallback listener;
    public final int kind;

    public FileStatusRunnable(ClassesCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each run passes a new empty builder, whatever the kind.
        listener.onClassesLoaded(new StringBuilder());
    }
}

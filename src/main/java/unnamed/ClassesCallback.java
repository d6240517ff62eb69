package unnamed;

/** Receives the cached class list read from a file, or a message to show instead. */
public interface ClassesCallback {
    /**
     * Gets the file's content; otherwise onMessage gets a message to show instead.
     */
    void onClassesLoaded(StringBuilder content);

    void onMessage(String message);
}

package unnamed;

/**
 * Library-internal: something that reloads its content when asked (TaskRunner kind 1).
 */
public interface ContentReloader {
    /**
     * Takes no arguments and reports no result.
     */
    void reload();
}

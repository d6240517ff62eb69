package unnamed;

/**
 * Shows the message of a failed request (TaskRunner2 kinds 6 and 7).
 */
public interface ErrorDisplay {
    /**
     * Gets the text of the failed request to show.
     */
    void onError(String message);
}

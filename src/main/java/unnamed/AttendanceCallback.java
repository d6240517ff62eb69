package unnamed;

/** The attendance service's result: the server's reply body, or the message of a failure. */
public interface AttendanceCallback {
    void showServerMessage(String body);

    /**
     * Receives a failure as its message text, not as an exception.
     */
    void showError(String message);
}

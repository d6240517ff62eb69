package unnamed;

/** A page that shows a message in place of its list (the class list's empty and error texts). */
public interface MessageView {
    /**
     * Shown in place of the list, for an empty result or an error.
     */
    void showMessage(String message);
}

package unnamed;

/**
 * The check the compiled installer steps make before they run (TaskRunner2 kinds 10 and 11); it
 * has nothing to verify and returns.
 */
public final class ThreadCheck {
    public static void verify() {
    }
}

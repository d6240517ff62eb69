package unnamed;

/** Library-internal (androidx.fragment): a fragment's started request: who started it, and its code. */
public final class PendingResult {
    /**
     * The fragment that started the request; paired with requestCode.
     */
    public final String who;
    public final int requestCode;

    public PendingResult(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}

package unnamed;

/**
 * Library-internal: a small posted action chosen by kind. Kind 6 tells an audio sink that its
 * AudioTrack was released.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Only kind 6 acts, and it needs a ReleaseListener target or the cast throws; other kinds
        // do nothing.
        switch (kind) {
            case 6:
                ((ReleaseListener) target).onReleased();
                break;
            default:
                break;
        }
    }
}

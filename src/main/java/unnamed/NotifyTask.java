package unnamed;

/**
 * Library-internal: posted to tell a state holder's observers its new state. The observers are
 * the library's own, so the stand-in has no one to tell.
 */
public final class NotifyTask implements Runnable {
    /**
     * Kept with the state and kind, but run uses none of them.
     */
    public final StateHolder holder;
    public final Object state;
    public final int kind;

    public NotifyTask(StateHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    /**
     * Runs without telling any observer the new state.
     */
    @Override
    public void run() {
    }
}

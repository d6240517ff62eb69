package unnamed;

import android.os.Handler;

/** Wraps the Handler of a playback thread; messages are sent by their what code. */
public class HandlerWrapper {
    /**
     * Must be set before any send or post, or these methods throw NullPointerException.
     */
    public Handler target;

    public void sendMessage(int what) {
        target.sendMessage(target.obtainMessage(what));
    }

    public void sendEmptyMessage(int what) {
        target.sendEmptyMessage(what);
    }

    public boolean post(Runnable runnable) {
        return target.post(runnable);
    }
}

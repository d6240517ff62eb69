package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Library-internal: a handler on a given looper. */
public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        // Messages run on the given looper's thread, not on the creator's thread.
        super(looper);
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Library-internal (play services): a handler on a looper; the kind says which. */
public class BaseHandler extends Handler {
    public final int kind;

    /**
     * Messages run on the looper's thread; kind is only stored.
     */
    public BaseHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}

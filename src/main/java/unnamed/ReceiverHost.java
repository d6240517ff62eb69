package unnamed;

import android.content.Context;

/** Library-internal: the context a broadcast receiver is registered with. */
public class ReceiverHost {
    /**
     * Set by whoever registers the receiver; nothing here checks it for null.
     */
    public Context context;
}

/*
 * Wraps one Android Context so it can be passed as a single object.
 */
package unnamed;

import android.content.Context;

/** Library-internal: holds a context. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

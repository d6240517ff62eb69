package unnamed;

import android.content.Context;

/** Library-internal (GMS): resolves things from a context. */
public final class ContextResolver {
    public final Context context;

    /**
     * Stores the given context itself, not its application context.
     */
    public ContextResolver(Context context) {
        this.context = context;
    }
}

package unnamed;

import android.content.Context;

/** Library-internal: a request built from a context, two factories, a kind and a flag. */
public final class ContextRequest {
    public final Context context;
    public final Factory first;
    public final Factory second;
    public final int kind;
    public final boolean flag;

    /**
     * All five values are stored as given. First and second may be the same factory, and the kind
     * is unchecked.
     */
    public ContextRequest(Context context, Factory first, Factory second, int kind, boolean flag) {
        this.context = context;
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }
}

package unnamed;

import android.content.Context;

/** Library-internal (GMS): a client's task, from a context, options and a kind. */
public final class ClientTask {
    public final Context context;
    public final ClientOptions options;
    public final int kind;

    /**
     * Stores the three values as given. Any int is accepted as the kind.
     */
    public ClientTask(Context context, ClientOptions options, int kind) {
        this.context = context;
        this.options = options;
        this.kind = kind;
    }
}

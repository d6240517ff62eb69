package unnamed;

import android.content.Context;

/** Library-internal (datatransport): a transport factory for a context and a database name. */
public final class TransportFactory {
    public final int kind;
    public final Context context;
    public final String name;

    public TransportFactory(int kind, Context context, String name) {
        this.kind = kind;
        this.context = context;
        this.name = name;
    }
}

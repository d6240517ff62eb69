package unnamed;

import android.content.Context;

/** Library-internal (Glide): a model loader working with a context; the kind says which. */
public final class ContextLoader implements DataLoader {
    public final Context context;
    public final int kind;

    /**
     * Keeps the context as given. The kind selects nothing within this class.
     */
    public ContextLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}

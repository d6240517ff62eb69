package unnamed;

import android.content.res.AssetManager;

/** Library-internal (Glide): loads asset streams through a data-source factory. */
public final class StreamLoader implements DataLoader {
    public final AssetManager assets;
    public final LoaderSource factory;
    public final int kind;

    public StreamLoader(AssetManager assets, LoaderSource factory, int kind) {
        this.assets = assets;
        this.factory = factory;
        this.kind = kind;
    }

    /** Direct-resource role (kind 1): opens the context's resources through the opener or loader. */
    public Object opener;

    public StreamLoader(android.content.Context context, Object opener) {
        // Kind 1 marks this direct-resource role. The factory is null there, so this role must not
        // use it.
        this(context.getAssets(), null, 1);
        // Set after this(...) because the chained constructor does not take the opener.
        this.opener = opener;
    }
}

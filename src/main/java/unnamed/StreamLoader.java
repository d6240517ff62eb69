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
}

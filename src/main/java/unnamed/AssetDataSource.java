package unnamed;

import android.content.res.AssetManager;

/** Library-internal (Glide): the data of one asset path. */
public final class AssetDataSource extends DataSourceBase {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    /**
     * Holds the asset manager, the path inside the assets and the kind; nothing is opened here.
     */
    public AssetDataSource(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}

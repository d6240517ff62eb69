package unnamed;

import android.content.res.AssetManager;

/** Library-internal (Glide): gives a loader, and builds the data source of an asset path. */
public interface LoaderSource {
    LoaderHolder getLoader();

    /**
     * The path is read as an asset through the given AssetManager.
     */
    DataSourceBase createDataSource(AssetManager assets, String path);
}

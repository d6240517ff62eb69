package unnamed;

import android.util.Log;

/**
 * Library-internal, one class serving two roles. Glide's MultiModelLoaderFactory: gives the loader
 * of a model class to a data class, and none is registered here. media3 UI: a pending swap of a
 * placeholder view in its container for a loaded view, for an owner, told when the load fails.
 */
public class LoadContext {
    public Object container;
    public Object placeholder;
    public Object owner;

    public Object getLoader(Class modelClass, Class dataClass) {
        // Always throws Glide's no-loader exception, for any model and data class, because no
        // loader is registered here.
        throw new com.bumptech.glide.Registry.NoModelLoaderAvailableException(modelClass, dataClass);
    }

    public void onFailure(Throwable error) {
        // A failed load is only logged as a warning.
        Log.w("LoadContext", "The view could not be loaded.", error);
    }
}

package unnamed;

import android.view.View;

/** Static helpers of library internals: setting a view's layer type. */
public final class ReflectionUtil {

    public static void setLayerType(View view, int layerType) {
        view.setLayerType(layerType, null);
    }
}

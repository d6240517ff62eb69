package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Library-internal: media3's spherical video surface: the Surface and SurfaceTexture it gives its
 * listeners' players.
 */
public class VideoSurfaceHolder {
    public static final int VIEW_TYPE_DEFAULT = 0;

    public Surface surface;
    public SurfaceTexture texture;
    public Object listeners;
}

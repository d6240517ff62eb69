package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

import java.util.List;

/** Stand-in for the image viewer library (not served here): what the viewer shows and how. */
public final class ImageViewerConfig {
    public final int kind;
    public List images;
    public ViewerImageLoader imageLoader;
    public int[] padding;
    public ImageView targetView;
    public DialogInterface.OnDismissListener listener;
    /** Read by library code (DelegatingProvider). */
    public Object target;

    public ImageViewerConfig(int kind) {
        this.kind = kind;
    }
}

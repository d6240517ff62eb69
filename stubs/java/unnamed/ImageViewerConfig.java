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
    /**
     * The app's second role of the name (kind 0 in CalendarAdapter): the views of a homework chat
     * row (layout item_homework_chat).
     */
    public Object chatBubble;
    public Object documentsContainer;
    public Object mediaGrid;
    public Object chatTime;
    public Object messageText;

    public ImageViewerConfig(int kind) {
        this.kind = kind;
    }
}

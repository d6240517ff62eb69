package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the image viewer library (not served here): loads one of the viewer's images into
 * its view with Glide.
 */
public final class ViewerImageLoader {
    public final int kind;

    public ViewerImageLoader(int kind) {
        this.kind = kind;
    }

    public void loadImage(ImageView view, Object image) {
        Glide.with(view).load(image).into(view);
    }
}

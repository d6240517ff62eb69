package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import cynetro.teacherapp.thholychildacademy.R;

/**
 * Stand-in for the image viewer library (not served here): a full-screen dialog that shows the
 * first of the configured images on black; Back or a swipe up or down closes it.
 */
public final class ImageViewerDialog {
    public boolean animate;
    public final Object dialog;
    public final ImageView imageView;

    public ImageViewerDialog(Context context, ImageViewerConfig config) {
        imageView = new ImageView(context);
        // A full-screen window (its theme) whose whole content is the image, in place of the
        // alert layout.
        AppAlertDialog viewer = new AppAlertDialog(context, R.style.ImageViewerTheme) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(imageView);
            }
        };
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(config.padding[0], config.padding[1], config.padding[2], config.padding[3]);
        viewer.setOnDismissListener(config.listener);
        if (!config.images.isEmpty()) {
            config.imageLoader.loadImage(imageView, config.images.get(0));
        }
        // Once shown and laid out, the image can be swiped up or down to close the viewer.
        viewer.setOnShowListener(shown -> imageView.post(() -> imageView.setOnTouchListener(
                new SwipeDismissTouchListener(imageView, () -> {
                    viewer.dismiss();
                    return null;
                }, (translation, threshold) -> null, () -> false))));
        this.dialog = viewer;
    }

    // Library role (Glide's connectivity monitor, built by ImageReaderHolder's connectivity role):
    // the supplier of the ConnectivityManager, whether a network is up, the callback registered
    // for the default network, and the listener of changes.
    public Object connectivity;
    public volatile boolean connected;
    public Object networkCallback;
    public Object listener;

    public ImageViewerDialog(CachedSupplier connectivity, ConnectivityChangeListener listener) {
        this.dialog = null;
        this.imageView = null;
        this.connectivity = connectivity;
        this.listener = listener;
        this.networkCallback = new android.net.ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(android.net.Network network) {
                connected = true;
            }

            @Override
            public void onLost(android.net.Network network) {
                connected = false;
            }
        };
    }
}

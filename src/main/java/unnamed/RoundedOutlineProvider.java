package unnamed;

import android.graphics.Outline;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a homework media cell to a rectangle with 12 dp rounded corners. */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public static final float RADIUS_DP = 12f;

    public final float radius;

    public RoundedOutlineProvider(DisplayMetrics metrics) {
        // Converted to pixels once; for example density 2.0 gives a 24 px radius.
        this.radius = RADIUS_DP * metrics.density;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Uses the view's size at the time of each outline query, so the corners fit the current
        // bounds.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}

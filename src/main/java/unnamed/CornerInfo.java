package unnamed;

import android.graphics.Point;

/** A display's rounded corner: its position (0 to 3), radius and center, in pixels. */
public final class CornerInfo {
    public final int position;
    public final int radius;
    public final Point center;

    /**
     * Position is meant to be 0 to 3 but is not checked. Radius and center are in pixels.
     */
    public CornerInfo(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = center;
    }
}

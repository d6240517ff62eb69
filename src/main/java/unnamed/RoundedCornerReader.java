/*
 * Reads one rounded display corner into a CornerInfo with the corner's index, radius in pixels and
 * center point. The platform position is translated to 0 top-left, 1 top-right, 2 bottom-right and
 * 3 bottom-left.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;

public abstract class RoundedCornerReader {

    public static CornerInfo readRoundedCorner(Display display, int position) {
        CornerInfo result = null;
        // The rounded-corner API exists only from API level S, so earlier versions return null;
        // null is also returned when the display reports no corner at that position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RoundedCorner roundedCorner = display.getRoundedCorner(position);
            if (roundedCorner != null) {
                int corner;
                int offset = roundedCorner.getPosition();
                if (offset == RoundedCorner.POSITION_TOP_LEFT) {
                    corner = 0;
                } else if (offset == RoundedCorner.POSITION_TOP_RIGHT) {
                    corner = 1;
                } else if (offset == RoundedCorner.POSITION_BOTTOM_RIGHT) {
                    corner = 2;
                } else if (offset == RoundedCorner.POSITION_BOTTOM_LEFT) {
                    corner = 3;
                } else {
                    // An unrecognized position is reported and gives null instead of a guessed
                    // index.
                    FailureReporter.report(ReflectionHelper.concat("Invalid position: ", offset));
                    return null;
                }
                int sizePx = roundedCorner.getRadius();
                Point centerPx = roundedCorner.getCenter();
                result = new CornerInfo(corner, sizePx, centerPx);
            }
        }
        return result;
    }
}

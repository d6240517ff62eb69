/*
 * Draws the corner as one straight segment from (0, r) to (r·sin 90°, r·sin 0°) = (r, 0), where r
 * is radius times interpolation; interpolation 0.5 with radius 20 gives a line from (0, 10) to
 * (10, 0).
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class CircularCornerTreatment extends CornerTreatment {
    @Override
    public final void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        float r = interpolation * radius;
        shapePath.reset(0.0f, r, 180.0f, 90.0f);
        double rad90 = Math.toRadians(90.0f);
        double sin90 = Math.sin(rad90);
        double rMul = r;
        float toX = (float) (rMul * sin90);
        float rad0 = (float) Math.toRadians(0.0f);
        float sin0 = (float) Math.sin(rad0);
        shapePath.lineTo(toX, (float) (rMul * sin0));
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Matrix;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture that can be zoomed by pinching: its matrix, up to maxScale.
 */
public class ZoomableView extends AppCompatImageView {
    public final Matrix matrix = new Matrix();
    public float maxScale = 3.0f;

    public ZoomableView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /** The current horizontal scale of the matrix. */
    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void applyMatrix() {
        setImageMatrix(matrix);
    }
}

package unnamed;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * The circular indeterminate indicator's animator state (material's
 * CircularIndeterminateAnimatorDelegate): the drawable it animates, the color cycle and the
 * callback told when the animation completes.
 */
public class LoadingIndicatorDrawable {
    public Drawable hostDrawable;
    public BaseProgressIndicatorSpec spec;
    public Animatable2Compat.AnimationCallback animationCallback;
    /**
     * Every field is set from outside; nothing in this class reads them.
     */
    public int colorIndex;
    public boolean colorsChanged;

    /** Stops the animation at once. */
    public void reset() {
    }
}

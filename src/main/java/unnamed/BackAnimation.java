package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.PathInterpolator;

/**
 * Base of the back-gesture animations (material's MaterialBackAnimationHelper): the animated view
 * and the easing of the gesture progress.
 */
public abstract class BackAnimation {
    /**
     * Control points (0,0) and (0,1): the eased value rises fast and flattens toward the end.
     */
    public final TimeInterpolator interpolator = new PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f);
    public final View view;

    public BackAnimation(View view) {
        this.view = view;
    }
}

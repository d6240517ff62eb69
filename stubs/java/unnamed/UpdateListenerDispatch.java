package unnamed;

import android.animation.ValueAnimator;

/**
 * Stand-in for the image viewer library (not served here): frame updates of an animation, by kind.
 * Kind 3: the swipe-to-dismiss listener's animated view reports its translation as a swipe.
 */
public final class UpdateListenerDispatch implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public UpdateListenerDispatch(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 3) {
            SwipeDismissTouchListener listener = (SwipeDismissTouchListener) target;
            listener.onSwipe.invoke(listener.view.getTranslationY(), listener.dismissThreshold);
        }
    }
}

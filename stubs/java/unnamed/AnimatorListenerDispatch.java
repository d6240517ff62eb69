package unnamed;

import android.animation.Animator;

/**
 * Stand-in for the image viewer library (not served here): the end of an animation, by kind. Kind
 * 13: the end action (target, a Runnable) runs.
 */
public final class AnimatorListenerDispatch implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    public AnimatorListenerDispatch(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 13) {
            ((Runnable) target).run();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

/*
 * Routes animator end and repeat events onto a shared LoadingIndicatorDrawable, with kind choosing
 * the behavior. With kind 1, an ending animation resets the drawable, then tells its optional
 * Animatable2Compat callback, passing the host drawable cast to IndeterminateDrawable. With kind
 * 0, each repeat steps to the next indicator color and flags the change. Any other kind only runs
 * the adapter's default handling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.IndeterminateDrawable;

public final class AnimatorCallbackListener extends AnimatorListenerAdapter {
    public final int kind;

    public final LoadingIndicatorDrawable drawable;

    public AnimatorCallbackListener(LoadingIndicatorDrawable loadingIndicatorDrawable, int kind) {
        this.kind = kind;
        this.drawable = loadingIndicatorDrawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 1:
                super.onAnimationEnd(animation);
                LoadingIndicatorDrawable loadingIndicatorDrawable = this.drawable;
                loadingIndicatorDrawable.reset();
                Animatable2Compat.AnimationCallback callback = loadingIndicatorDrawable.animationCallback;
                if (callback != null) {
                    callback.onAnimationEnd((IndeterminateDrawable) loadingIndicatorDrawable.hostDrawable);
                }
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
            case 0:
                super.onAnimationRepeat(animation);
                LoadingIndicatorDrawable loadingIndicatorDrawable = this.drawable;
                // Wraps around the color list: with three colors, index 2 becomes (2 + 1) % 3 = 0.
                // An empty color array makes this divide by zero.
                loadingIndicatorDrawable.colorIndex = (loadingIndicatorDrawable.colorIndex + 1) % loadingIndicatorDrawable.spec.indicatorColors.length;
                loadingIndicatorDrawable.colorsChanged = true;
                return;
            default:
                super.onAnimationRepeat(animation);
                return;
        }
    }
}

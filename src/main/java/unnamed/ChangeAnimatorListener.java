package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Library-internal (RecyclerView's DefaultItemAnimator): ends a change animation of the old (kind
 * 0) or new (kind 1) holder: the view is reset and the holder leaves the running animations.
 */
public final class ChangeAnimatorListener extends AnimatorListenerAdapter {
    public final ItemChangeAnimator animator;
    public final AnimationInfo info;
    public final ViewPropertyAnimator animation;
    public final View view;
    public final int kind;

    public ChangeAnimatorListener(ItemChangeAnimator animator, AnimationInfo info, ViewPropertyAnimator animation, View view, int kind) {
        this.animator = animator;
        this.info = info;
        this.animation = animation;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator unused) {
        // The listener is removed first, because the view's ViewPropertyAnimator is reused and
        // would otherwise call this again for a later animation.
        animation.setListener(null);
        // Restores full alpha and zero offset, since a recycled holder keeps these properties.
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        // Kind 0 removes the old holder; any other kind removes the new one.
        animator.changeAnimations.remove(kind == 0 ? info.oldHolder : info.newHolder);
    }
}

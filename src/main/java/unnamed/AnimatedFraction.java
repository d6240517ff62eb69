/*
 * Drives one float property from 0 to 1 in a linear, endlessly repeating ObjectAnimator, built
 * lazily in ensureAnimator. Its duration is owner.scale times 333 ms. onDestroy builds the
 * animator if needed, resets every indicator in target, and then starts it. onStop rebuilds the
 * duration and resets without starting, and onStart cancels a running animator. resetState sets
 * state to 1 and raises resetDone, then gives each indicator the first color of the owner spec and
 * half its size.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatedFraction extends ActionHandler {

    public ObjectAnimator animator;
    public final LinearIndicatorSpec owner;
    public final ListenerSet listeners;
    public boolean resetDone;
    public float fraction;
    public int state = 1;

    /**
     * The property the animator writes, looked up by its name animationFraction.
     */
    public static final TaggedProperty ANIMATION_FRACTION = new TaggedProperty(10, Float.class, "animationFraction");

    public AnimatedFraction(LinearIndicatorSpec spec) {
        super(3);
        owner = spec;
        listeners = new ListenerSet(1);
    }

    @Override
    public final void onStart() {
        ObjectAnimator current = animator;
        if (current != null) {
            current.cancel();
        }

    }

    @Override
    public final void onStop() {
        ensureAnimator();
        // The duration is read again from owner.scale, so a changed scale takes effect. For
        // example, a scale of 1.5 gives 499.5, which the long cast truncates to 499 ms.
        animator.setDuration((long) (owner.scale * 333.0F));
        resetState();
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onCleanup() {
    }

    @Override
    public final void handleResult(IndicatorCallback callback) {
    }

    @Override
    public final void onDestroy() {
        ensureAnimator();
        resetState();
        animator.start();
    }

    public final void ensureAnimator() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0F, 1.0F);
            animator.setDuration((long) (owner.scale * 333.0F));
            // A null interpolator makes ValueAnimator interpolate linearly.
            animator.setInterpolator(null);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(new TaggedAnimatorListener(8, this));
        }

    }

    public final void resetState() {
        resetDone = true;
        state = 1;
        // target comes from ActionHandler and is read here as a list of ActiveIndicator.
        Iterator iterator = ((ArrayList) target).iterator();

        while (iterator.hasNext()) {
            ActiveIndicator indicator = (ActiveIndicator) iterator.next();
            IndicatorSpec spec = owner;
            indicator.color = spec.colors[0];
            indicator.radius = spec.size / 2;
        }

    }

}

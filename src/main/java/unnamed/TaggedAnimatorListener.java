package unnamed;

import android.animation.AnimatorListenerAdapter;

/** An animator listener; the kind says whose animator and the target is its owner. */
public final class TaggedAnimatorListener extends AnimatorListenerAdapter {
    /**
     * No callback is overridden, so every animator event does nothing here.
     */
    public final int kind;
    public final Object target;

    public TaggedAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

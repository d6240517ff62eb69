/*
 * Finishes an animator-driven transition. When the animator ends, it tells the controller's
 * container to end the view's transition and restores the view's layer type from the operation's
 * final state if a layer was used. It then completes the completer and logs at verbose level.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final SpecialEffectsOperation operation;
    public final View view;
    public final boolean useLayer;
    public final AnimationController controller;
    public final Completer completer;

    public AnimationEndListener(AnimationController controller, View view,
                                    boolean useLayer, SpecialEffectsOperation operation,
                                    Completer completer) {
        this.controller = controller;
        this.view = view;
        this.useLayer = useLayer;
        this.operation = operation;
        this.completer = completer;
    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        // This runs before completer.complete(), so the container has already ended the view's
        // transition when anything waiting on the completer runs.
        this.controller.container.endViewTransition(view);
        // The view's layer type is reset from operation.finalState only when a layer was used for the
        // animation.
        if (useLayer) {
            int finalState = this.operation.finalState;
            ReflectionUtil.setLayerType(this.view, finalState);
        }
        this.completer.complete();
        if (Dispatcher.isLoggable(2)) {
            Log.v("FragmentManager", "Animator from operation " + this.operation + " has ended.");
        }
    }
}

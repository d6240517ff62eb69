package unnamed;

import android.view.ViewGroup;

/** Runs the fragments' animations in their container (androidx.fragment's SpecialEffectsController). */
public class AnimationController {
    /**
     * The ViewGroup this controller's animations run in; null until assigned.
     */
    public ViewGroup container;
}

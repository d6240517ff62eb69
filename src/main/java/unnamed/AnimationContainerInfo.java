package unnamed;

import android.view.ViewGroup;

/**
 * Library-internal: androidx.fragment's animation info: the container of the animated view.
 */
public class AnimationContainerInfo {
    /**
     * Mutable and unchecked; null until assigned.
     */
    public ViewGroup container;
}

package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Library-internal: androidx.fragment's special-effects operation: the fragment whose view it
 * acts on and the final state to apply (SpecialEffectsController.Operation.State order: 0 removed,
 * 1 visible, 2 gone, 3 invisible).
 */
public class ViewStateOperation {
    public Fragment fragment;
    public int finalState;
}

package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Listener of a toggle button group, by kind; target is the screen it serves. Kind 0 is the
 * homework photo editor's tools (draw, highlight, crop): its action comes with the photo editor
 * job, with the editor view's tool setter.
 */
public final class ToggleCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final Object target;
    public final int kind;

    public ToggleCheckListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
    }
}

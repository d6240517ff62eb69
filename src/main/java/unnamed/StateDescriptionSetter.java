package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Sets a view's accessibility state description (the text a screen reader announces with the
 * view, e.g. "Expanded"): ViewCompat's state-description property, built with its tag key, value
 * type, content-change type (64 = state description) and the API level that has it natively (30).
 */
public final class StateDescriptionSetter {
    public final int tagKey;
    public final Class<?> type;
    public final int contentChangeType;
    public final int frameworkMinimumSdk;
    public final int kind;

    public StateDescriptionSetter(int tagKey, Class<?> type, int contentChangeType, int frameworkMinimumSdk, int kind) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.frameworkMinimumSdk = frameworkMinimumSdk;
        this.kind = kind;
    }

    public void set(View view, Object value) {
        // type.cast throws ClassCastException for a value not of that type and lets null through.
        // The result must also be a CharSequence for the second cast.
        ViewCompat.setStateDescription(view, (CharSequence) type.cast(value));
    }
}

/*
 * Mirrors a CompoundButton's checked change onto a TwoStatePreference. kind chooses the subclass
 * the preference is cast to: 0 for CheckBoxPreference, 1 for SwitchPreference, and any other value
 * for SwitchPreferenceCompat.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TwoStatePreference preference;

    public PreferenceCheckListener(TwoStatePreference preference, int kind) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The preference must match kind, or the cast throws ClassCastException on the first
        // toggle. SwitchPreferenceCompat does not extend SwitchPreference, so kind 1 rejects it.
        switch (this.kind) {
            case 0:
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) this.preference;
                // Each branch passes the new checked state to callChangeListener(checked) and then to setChecked(checked) on the same
                // preference.
                checkBoxPreference.callChangeListener(checked);
                checkBoxPreference.setChecked(checked);
                return;
            case 1:
                SwitchPreference switchPreference = (SwitchPreference) this.preference;
                switchPreference.callChangeListener(checked);
                switchPreference.setChecked(checked);
                return;
            default:
                SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) this.preference;
                switchPreferenceCompat.callChangeListener(checked);
                switchPreferenceCompat.setChecked(checked);
                return;
        }
    }
}

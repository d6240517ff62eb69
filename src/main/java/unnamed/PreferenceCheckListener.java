package unnamed;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

/**
 * Mirrors a compound button's checked state into one of three preference types; kind picks which.
 */
public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TwoStatePreference preference;

    public PreferenceCheckListener(TwoStatePreference twoStatePreference, int i) {
        this.kind = i;
        this.preference = twoStatePreference;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Kind 0 expects a CheckBoxPreference, 1 a SwitchPreference, and any other value a
        // SwitchPreferenceCompat; a mismatched preference fails the cast.
        switch (this.kind) {
            case 0:
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) this.preference;
                // Each branch passes the new checked state to a(z) and then to y(z) on the same
                // preference.
                checkBoxPreference.callChangeListener(z);
                checkBoxPreference.setChecked(z);
                return;
            case 1:
                SwitchPreference switchPreference = (SwitchPreference) this.preference;
                switchPreference.callChangeListener(z);
                switchPreference.setChecked(z);
                return;
            default:
                SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) this.preference;
                switchPreferenceCompat.callChangeListener(z);
                switchPreferenceCompat.setChecked(z);
                return;
        }
    }
}

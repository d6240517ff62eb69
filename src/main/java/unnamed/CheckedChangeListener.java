package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Check listener of several screens, by kind; target is what it serves. Kind 1: the QR scanner's
 * exact-time switch, kept in the default preferences (target) as use_exact_attendance_time.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 1:
                ((SharedPreferences) target).edit().putBoolean("use_exact_attendance_time", isChecked).apply();
                break;
            default:
                break;
        }
    }
}

/*
 * Handles a time picked in the settings screen: it formats the time as zero-padded HH:mm, saves it
 * under prefKey in the default shared preferences, shows it as the preference summary, then
 * refreshes the app settings.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import cynetro.teacherapp.school.activity.SettingsActivity;

import java.util.Locale;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final String prefKey;
    public final Preference preference;
    public final SettingsActivity.SettingsFragment owner;

    public TimeSetListener(SettingsActivity.SettingsFragment owner, String prefKey, Preference timePref) {
        this.owner = owner;
        this.prefKey = prefKey;
        preference = timePref;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        // Locale.US keeps ASCII digits whatever the device locale; for example, hour 9 and minute
        // 5 give "09:05".
        String time = String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour);
        Context ctx = owner.requireContext();
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the refresh below already reads the new value.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(prefKey, time).apply();
        preference.setSummary(time);
        // The departure reminder follows a changed leave time.
        AppSettingsHelper.refresh(ctx);
    }
}

/*
 * Hosts the app's preference screen and the actions behind some of its entries. The activity
 * places a SettingsFragment in the settings container on a fresh start and sets up its custom
 * toolbar with a back button and the settings title. The fragment inflates root_preferences,
 * attaches a change listener to the departure reminder, shows the stored default present and leave
 * times as summaries, opens the system notification page or a time picker when those entries are
 * clicked, and calls AppSettingsHelper.refresh each time it resumes.
 */
package cynetro.teacherapp.school.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import unnamed.AppSettingsHelper;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.PreferenceChangeHandler;
import unnamed.ResultHandler;
import unnamed.TimeSetListener;

public class SettingsActivity extends BaseActivity {
    public static final int STATIC_INIT_MARKER;

    static {
        STATIC_INIT_MARKER = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cynetro.teacherapp.thholychildacademy.R.layout.settings_activity);
        // On recreation the fragment manager restores the fragment by itself; replacing it again
        // would discard that instance for a new one.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(cynetro.teacherapp.thholychildacademy.R.id.settings, new SettingsFragment(), null);
            transaction.commit();
        }
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar, so the up option
        // is set only when one exists.
        if (actionBar != null) {
            // Turn on the home-as-up display option
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // These three views are used without null checks, so settings_activity must contain all of
        // them.
        View backButton = (ImageButton) findViewById(cynetro.teacherapp.thholychildacademy.R.id.backButton);
        View menuButton = (ImageButton) findViewById(cynetro.teacherapp.thholychildacademy.R.id.menuButton);
        TextView toolbarTitle = (TextView) findViewById(cynetro.teacherapp.thholychildacademy.R.id.toolbarTitle);
        backButton.setOnClickListener(new BackClickListener(13, this));
        // INVISIBLE rather than GONE keeps the menu button's space, so the toolbar's other views
        // keep their positions.
        menuButton.setVisibility(View.INVISIBLE);
        toolbarTitle.setText(getString(cynetro.teacherapp.thholychildacademy.R.string.settings));
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        public final ActivityResultLauncher<String> resultLauncher;

        public SettingsFragment() {
            ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
            // Registering in the constructor puts registration before the fragment is created, as
            // AndroidX requires; results go to a ResultHandler built with selector 2.
            ResultHandler resultHandler = new ResultHandler(2, this);
            resultLauncher = registerForActivityResult(contract, resultHandler);
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            PreferenceManager preferenceManager = getPreferenceManager();
            // getPreferenceManager is null until super.onCreate has set it up, hence the guard.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = requireContext();
            // Inflates the XML with commits blocked, attaches it to the manager, then applies.
            PreferenceScreen screen = preferenceManager.inflateFromResource(context,
                    cynetro.teacherapp.thholychildacademy.R.xml.root_preferences, null);
            Preference preference = screen;
            // A non-null rootKey selects a nested screen by key instead of the whole file; any
            // other preference type under that key is rejected.
            if (rootKey != null) {
                preference = screen.findPreference(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey
                            + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen targetScreen = (PreferenceScreen) preference;
            // The old screen is detached and the list rebuilt only when the screen changes.
            setPreferenceScreen(targetScreen);
            Context prefsContext = requireContext();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(prefsContext);
            // Each lookup below guards against a missing manager, screen or key, so a preference
            // absent from the XML is skipped instead of causing a crash.
            PreferenceManager reminderManager = getPreferenceManager();
            Preference defaultLeaveTimePreference = null;
            Preference reminderPreference;
            PreferenceGroup reminderScreen;
            if (reminderManager != null && (reminderScreen = reminderManager.getPreferenceScreen()) != null) {
                reminderPreference = reminderScreen.findPreference("departure_attendance_reminder");
            } else {
                reminderPreference = null;
            }
            if (reminderPreference != null) {
                // The change listener is a PreferenceChangeHandler given this fragment, the
                // default preferences and selector 12.
                reminderPreference.setOnPreferenceChangeListener(new PreferenceChangeHandler(this, prefs, 12));
            }
            PreferenceManager presentTimeManager = getPreferenceManager();
            Preference defaultPresentTimePreference;
            PreferenceGroup presentTimeScreen;
            if (presentTimeManager != null && (presentTimeScreen = presentTimeManager.getPreferenceScreen()) != null) {
                defaultPresentTimePreference = presentTimeScreen.findPreference("default_present_time");
            } else {
                defaultPresentTimePreference = null;
            }
            if (defaultPresentTimePreference != null) {
                // The summary is the stored text, or 10:00 when nothing was saved; the leave time
                // below does the same with 15:00.
                defaultPresentTimePreference.setSummary(prefs.getString("default_present_time", "10:00"));
            }
            PreferenceManager leaveTimeManager = getPreferenceManager();
            if (leaveTimeManager != null) {
                PreferenceGroup leaveTimeScreen = leaveTimeManager.getPreferenceScreen();
                if (leaveTimeScreen != null) {
                    defaultLeaveTimePreference = leaveTimeScreen.findPreference("default_leave_time");
                }
            }
            if (defaultLeaveTimePreference != null) {
                defaultLeaveTimePreference.setSummary(prefs.getString("default_leave_time", "15:00"));
            }
        }

        @Override
        public final boolean onPreferenceTreeClick(Preference preference) {
            String key = preference.getKey();
            // Comparing from the literal side keeps a null key from throwing. This entry opens the
            // system notification settings for this package, and returning true marks the click as
            // handled.
            if ("departure_reminder_notification_settings".equals(key)) {
                startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra("android.provider.extra.APP_PACKAGE", requireContext().getPackageName()));
                return true;
            }
            // Only the two time entries go on to the picker; every other key falls through to the
            // default handling.
            if (!"default_present_time".equals(key) && !"default_leave_time".equals(key)) {
                return super.onPreferenceTreeClick(preference);
            }
            // The picker opens at the stored time (10:00 and 15:00 by default); fields 11 and 12,
            // HOUR_OF_DAY and MINUTE of now, serve only when the stored text is not HH:mm. false
            // selects the 12-hour display.
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(11);
            int minute = calendar.get(12);
            String stored = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString(key, "default_leave_time".equals(key) ? "15:00" : "10:00");
            // Example: stored 9:05 gives hour 9 and minute 5, while a value such as 9.05 fails the
            // pattern and the current time stays.
            if (stored.matches("\\d{1,2}:\\d{2}")) {
                hour = Integer.parseInt(stored.substring(0, stored.indexOf(':')));
                minute = Integer.parseInt(stored.substring(stored.indexOf(':') + 1));
            }
            // TimeSetListener receives the fragment, the key and the clicked preference.
            new TimePickerDialog(requireContext(), new TimeSetListener(this, key, preference), hour, minute, false).show();
            return true;
        }

        @Override
        public final void onResume() {
            super.onResume();
            // Runs on every resume, including the return from the notification settings page.
            AppSettingsHelper.refresh(requireContext());
        }
    }
}

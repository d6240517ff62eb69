package cynetro.teacherapp.school.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppSettingsHelper;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.ErrorThrower;
import unnamed.FragmentErrors;
import unnamed.PermissionContract;
import unnamed.PreferenceChangeHandler;
import unnamed.PreferenceInflater;
import unnamed.RegistryProvider;
import unnamed.ResultHandler;
import unnamed.ResultLauncherDelegate;
import unnamed.ResultRegistration;
import unnamed.StringFormat;
import unnamed.TimeSetListener;
import unnamed.dg;
import unnamed.hi1;
import unnamed.mi1;
import unnamed.n72;
import unnamed.oj0;
import unnamed.wg2;

/**
 * Hosts SettingsFragment under its own toolbar, with a back button and a hidden menu button.
 */
public class SettingsActivity extends BaseActivity {
    public static final int STATIC_INIT_MARKER;

    static {
        STATIC_INIT_MARKER = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cynetro.teacherapp.thholychildacademy.R.layout.settings_activity);
        // Skipped when restoring from saved state, so recreation such as rotation does not add a
        // second SettingsFragment here.
        if (savedInstanceState == null) {
            oj0 fragmentManager = l();
            dg transaction = new dg(fragmentManager);
            transaction.f(cynetro.teacherapp.thholychildacademy.R.id.settings, new SettingsFragment(), null, 2);
            transaction.d(false);
        }
        wg2 actionBar = k();
        if (actionBar != null) {
            n72 toolbar = (n72) actionBar.e;
            int displayOptions = toolbar.b;
            actionBar.h = true;
            // Turn on the home-as-up display option
            toolbar.a(displayOptions & ~4 | 4);
        }
        View backButton = (ImageButton) findViewById(cynetro.teacherapp.thholychildacademy.R.id.backButton);
        View menuButton = (ImageButton) findViewById(cynetro.teacherapp.thholychildacademy.R.id.menuButton);
        TextView toolbarTitle = (TextView) findViewById(cynetro.teacherapp.thholychildacademy.R.id.toolbarTitle);
        backButton.setOnClickListener(new BackClickListener(13, this));
        // 4 hides the button but keeps its layout space, so the title does not shift.
        menuButton.setVisibility(4);
        toolbarTitle.setText(getString(cynetro.teacherapp.thholychildacademy.R.string.settings));
    }

    public static class SettingsFragment extends hi1 {
        public final ResultLauncherDelegate resultLauncher;

        /**
         * Result registration has to happen here, during construction. The check below raises when
         * it comes too late, as its own message says.
         */
        public SettingsFragment() {
            PermissionContract contract = new PermissionContract(3);
            ResultHandler resultHandler = new ResultHandler(2, this);
            RegistryProvider registryProvider = new RegistryProvider(8, this);
            if (L > 1) {
                FragmentErrors.raise("Fragment ", this,
                        " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
                // Reached only if raise returns. throw null still throws a NullPointerException,
                // so construction does not go on past a late registration.
                throw null;
            }
            AtomicReference reference = new AtomicReference<>();
            ResultRegistration registration = new ResultRegistration(this, registryProvider, reference, contract,
                    resultHandler);
            if (L >= 0) {
                registration.a();
            } else {
                D0.add(registration);
            }
            // Shares the AtomicReference handed to the registration, so it sees whatever the
            // registration stores there.
            resultLauncher = new ResultLauncherDelegate(reference);
        }

        @Override
        public final void L(String rootKey) {
            mi1 preferenceManager = H0;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = F();
            preferenceManager.e = true;
            PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
            XmlResourceParser parser = context.getResources()
                    .getXml(cynetro.teacherapp.thholychildacademy.R.xml.root_preferences);
            PreferenceGroup group;
            try {
                group = inflater.c(parser);
            } finally {
                // Closed in finally so the XML parser is released even when inflation throws.
                parser.close();
            }
            PreferenceScreen screen = (PreferenceScreen) group;
            Preference preference = screen;
            preference.k(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.e = false;
            if (rootKey != null) {
                preference = screen.y(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    ErrorThrower.fail(StringFormat.concat("Preference object with key ", rootKey,
                            " is not a PreferenceScreen"));
                    return;
                }
            }
            PreferenceScreen targetScreen = (PreferenceScreen) preference;
            mi1 currentManager = H0;
            PreferenceGroup currentScreen = currentManager.g;
            // Work happens only when the screen actually changes; n() runs on the old screen
            // before it is replaced.
            if (targetScreen != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.n();
                }
                currentManager.g = targetScreen;
                J0 = true;
                if (K0) {
                    Handler handler = M0;
                    // At most one message 1 is kept queued, so several screen changes before it is
                    // handled collapse into one.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
            // Each lookup below tolerates a missing manager, screen or key by leaving the
            // preference null and skipping it.
            Context prefsContext = F();
            SharedPreferences prefs = prefsContext.getSharedPreferences(mi1.a(prefsContext), 0);
            mi1 reminderManager = H0;
            Preference defaultLeaveTimePreference = null;
            Preference reminderPreference;
            PreferenceGroup reminderScreen;
            if (reminderManager != null && (reminderScreen = reminderManager.g) != null) {
                reminderPreference = reminderScreen.y("departure_attendance_reminder");
            } else {
                reminderPreference = null;
            }
            if (reminderPreference != null) {
                reminderPreference.P = new PreferenceChangeHandler(this, prefs, 12);
            }
            mi1 presentTimeManager = H0;
            Preference defaultPresentTimePreference;
            PreferenceGroup presentTimeScreen;
            if (presentTimeManager != null && (presentTimeScreen = presentTimeManager.g) != null) {
                defaultPresentTimePreference = presentTimeScreen.y("default_present_time");
            } else {
                defaultPresentTimePreference = null;
            }
            if (defaultPresentTimePreference != null) {
                // With no saved value, the preference gets 10:00 here and 15:00 for the leave
                // time.
                defaultPresentTimePreference.v(prefs.getString("default_present_time", "10:00"));
            }
            mi1 leaveTimeManager = H0;
            if (leaveTimeManager != null) {
                PreferenceGroup leaveTimeScreen = leaveTimeManager.g;
                if (leaveTimeScreen != null) {
                    defaultLeaveTimePreference = leaveTimeScreen.y("default_leave_time");
                }
            }
            if (defaultLeaveTimePreference != null) {
                defaultLeaveTimePreference.v(prefs.getString("default_leave_time", "15:00"));
            }
        }

        @Override
        public final boolean M(Preference preference) {
            String key = preference.W;
            if ("departure_reminder_notification_settings".equals(key)) {
                // Opens the system notification settings for this app's own package.
                K(new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra("android.provider.extra.APP_PACKAGE", F().getPackageName()));
                return true;
            }
            if (!"default_present_time".equals(key) && !"default_leave_time".equals(key)) {
                return super.M(preference);
            }
            // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so at 14:05 the picker opens at 14 and
            // 5, not at the stored time. false selects the 12-hour display.
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(11);
            int minute = calendar.get(12);
            new TimePickerDialog(F(), new TimeSetListener(this, key, preference), hour, minute, false).show();
            return true;
        }

        @Override
        public final void x() {
            n0 = true;
            AppSettingsHelper.refresh(F());
        }
    }
}

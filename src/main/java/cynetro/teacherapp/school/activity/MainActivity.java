/*
 * Runs the teacher home screen. onCreate binds each required view, including three inside the
 * shimmer skeleton, into a MainViews holder, shows the layout and continues in setupMain, which
 * checks the network and the stored token and teacher id, starts a background version sync when
 * the app version changed, refreshes website settings when more than 11 minutes have passed and
 * marks setup complete. onResume then calls loadTeacherData, which shows the skeleton and sends
 * the teacher-data request. setupContent builds the ViewPager2 and bottom navigation only once,
 * and showSetupError replaces the screen with a Retry/Close dialog that cannot be cancelled.
 * activeDialog is shared, so each new load or error first dismisses the dialog stored before.
 */
package cynetro.teacherapp.school.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.WeakHashMap;

import cynetro.teacherapp.thholychildacademy.R;
import unnamed.ApiRequest;
import unnamed.AppSetup;
import unnamed.AppUtils;
import unnamed.AppVersionSyncTask;
import unnamed.Bootstrap;
import unnamed.BaseActivity;
import unnamed.DialogClickListener;
import unnamed.EdgeToEdgeHelper;
import unnamed.IndexChecks;
import unnamed.MainActivityListener;
import unnamed.MainViews;
import unnamed.MenuClickListener;
import unnamed.MultiCallbackHandler;
import unnamed.PageChangeCallback;
import unnamed.PagerAdapter;
import unnamed.PermissionUtils;
import unnamed.RedirectHelper;
import unnamed.SessionStore;
import unnamed.SkeletonViews;
import unnamed.ViewFinder;
import unnamed.ViewInsetsHelper;
import unnamed.ViewTagStore;

public class MainActivity extends BaseActivity {
    public static final int CLINIT;

    /**
     * Set in onCreate before setupMain runs; onResume, loadTeacherData, setupContent and
     * showSetupError all read it without a null check, so they depend on binding having succeeded.
     */
    public MainViews mainViews;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches the CREATED state; it is launched from setupContent, and results go to a
     * MainActivityListener.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher;

    /**
     * Becomes true only at the very end of setupMain, so when the network or session check stops
     * setup early, onResume never loads teacher data.
     */
    public boolean setupComplete;
    /**
     * The dialog last shown by showSetupError; loadTeacherData and showSetupError dismiss it
     * before continuing, so only one is on screen at a time.
     */
    public AlertDialog activeDialog;

    static {
        CLINIT = 0;
    }

    public MainActivity() {
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        notificationPermissionLauncher = registerForActivityResult(contract, new MainActivityListener(this));
    }

    /**
     * Bootstrap.init runs before super.onCreate and edge-to-edge handling before the layout is
     * inflated, the same order LoginActivity uses.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bootstrap.init();
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.apply(this);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and without attaching, so root is the layout's own
        // RelativeLayout, cast below and attached by setContentView.
        View root = layoutInflater.inflate(R.layout.activity_main, null, false);
        // missingId tracks the lookup in progress; a null result at any level falls through all
        // the nested ifs to the fail call at the end with that ID.
        int missingId = R.id.bottomNav;
        BottomNavigationView bottomNav = (BottomNavigationView) ViewFinder.findChildViewById(root, R.id.bottomNav);
        if (bottomNav != null) {
            missingId = R.id.contentContainer;
            RelativeLayout contentContainer = (RelativeLayout) ViewFinder.findChildViewById(root,
                    R.id.contentContainer);
            if (contentContainer != null) {
                missingId = R.id.goodMorningText;
                TextView goodMorningText = (TextView) ViewFinder.findChildViewById(root, R.id.goodMorningText);
                if (goodMorningText != null) {
                    RelativeLayout rootLayout = (RelativeLayout) root;
                    missingId = R.id.menuButton;
                    ImageButton menuButton = (ImageButton) ViewFinder.findChildViewById(root, R.id.menuButton);
                    if (menuButton != null) {
                        missingId = R.id.notificationButton;
                        // notificationButton and toolbarContainer are checked only for presence
                        // and are not stored in MainViews.
                        if (ViewFinder.findChildViewById(root, R.id.notificationButton) != null) {
                            missingId = R.id.skeletonLayout;
                            View skeletonView = ViewFinder.findChildViewById(root, R.id.skeletonLayout);
                            if (skeletonView != null) {
                                ShimmerFrameLayout skeletonLayout = (ShimmerFrameLayout) skeletonView;
                                // Children of the skeleton are searched inside skeletonView with
                                // their own ID variable, and each missing one fails and returns at
                                // once instead of falling through to the shared fail call.
                                int skeletonMissingId = R.id.skeletonBottomNav;
                                View skeletonBottomNav = ViewFinder.findChildViewById(skeletonView,
                                        R.id.skeletonBottomNav);
                                if (skeletonBottomNav == null) {
                                    IndexChecks.fail("Missing required view with ID: "
                                            .concat(skeletonView.getResources().getResourceName(skeletonMissingId)));
                                    return;
                                }
                                skeletonMissingId = R.id.skeletonTeacherImageView;
                                View skeletonTeacherImageView = ViewFinder.findChildViewById(skeletonView,
                                        R.id.skeletonTeacherImageView);
                                if (skeletonTeacherImageView == null) {
                                    IndexChecks.fail("Missing required view with ID: "
                                            .concat(skeletonView.getResources().getResourceName(skeletonMissingId)));
                                    return;
                                }
                                skeletonMissingId = R.id.skeletonTeacherInfoContainer;
                                if (ViewFinder.findChildViewById(skeletonView,
                                        R.id.skeletonTeacherInfoContainer) == null) {
                                    IndexChecks.fail("Missing required view with ID: "
                                            .concat(skeletonView.getResources().getResourceName(skeletonMissingId)));
                                    return;
                                }
                                // The same ShimmerFrameLayout fills the first two arguments; later
                                // code reads it back through both the shimmer field (start and
                                // stop) and the skeletonLayout field (visibility).
                                SkeletonViews skeleton = new SkeletonViews(skeletonLayout, skeletonLayout,
                                        skeletonBottomNav, skeletonTeacherImageView, 14, false);
                                missingId = R.id.teacherDesignationText;
                                TextView teacherDesignationText = (TextView) ViewFinder.findChildViewById(root,
                                        R.id.teacherDesignationText);
                                if (teacherDesignationText != null) {
                                    missingId = R.id.teacherImageView;
                                    ShapeableImageView teacherImageView = (ShapeableImageView) ViewFinder
                                            .findChildViewById(root, R.id.teacherImageView);
                                    if (teacherImageView != null) {
                                        missingId = R.id.teacherInfoContainer;
                                        RelativeLayout teacherInfoContainer = (RelativeLayout) ViewFinder
                                                .findChildViewById(root, R.id.teacherInfoContainer);
                                        if (teacherInfoContainer != null) {
                                            missingId = R.id.teacherNameText;
                                            TextView teacherNameText = (TextView) ViewFinder.findChildViewById(root,
                                                    R.id.teacherNameText);
                                            if (teacherNameText != null) {
                                                missingId = R.id.toolbarContainer;
                                                if (ViewFinder.findChildViewById(root,
                                                        R.id.toolbarContainer) != null) {
                                                    missingId = R.id.viewPager2;
                                                    ViewPager2 viewPager = (ViewPager2) ViewFinder
                                                            .findChildViewById(root, R.id.viewPager2);
                                                    if (viewPager != null) {
                                                        MainViews views = new MainViews(0);
                                                        views.root = rootLayout;
                                                        views.bottomNav = bottomNav;
                                                        views.contentContainer = contentContainer;
                                                        views.goodMorningText = goodMorningText;
                                                        views.menuButton = menuButton;
                                                        views.skeleton = skeleton;
                                                        views.teacherDesignationText = teacherDesignationText;
                                                        views.teacherImageView = teacherImageView;
                                                        views.teacherInfoContainer = teacherInfoContainer;
                                                        views.teacherNameText = teacherNameText;
                                                        views.viewPager = viewPager;
                                                        mainViews = views;
                                                        // setupMain runs only after the layout is set,
                                                        // because it applies insets to the bound root and
                                                        // attaches the menu listener.
                                                        setContentView(rootLayout);
                                                        setupMain();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a top-level lookup returned null; getResourceName turns missingId into
        // its package:id/name form for the message.
        IndexChecks.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    // Continues onCreate once the layout is bound and shown
    private void setupMain() {
        RelativeLayout rootLayout = (RelativeLayout) mainViews.root;
        // The bound root and this IndexChecks object are passed to ViewInsetsHelper.applyInsets.
        IndexChecks insetsListener = new IndexChecks(10);
        WeakHashMap viewMap = ViewTagStore.viewMap;
        ViewInsetsHelper.applyInsets(rootLayout, insetsListener);
        // Without a network setup stops here after a toast and an error dialog, so setupComplete
        // stays false and onResume will not load teacher data.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            AppUtils.showErrorDialogWithAction(
                    this,
                    "No internet connection",
                    "Please check your internet connection and try again."
            );
            return;
        }
        getApplicationContext();
        // Token and teacher id are read from the preferences file named after the package; an
        // absent key reads as an empty string.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefs.edit();
        String token = prefs.getString("token", "");
        String teacherId = prefs.getString("teacher_id", "");

        // If either value is empty the user sees "Session expired." and is sent to login by
        // RedirectHelper, and setup stops before AppSetup.
        if (token.isEmpty() || teacherId.isEmpty()) {
            Toast.makeText(this, "Session expired.", Toast.LENGTH_SHORT).show();
            RedirectHelper.goToLogin(this);
            return;
        }
        AppSetup.setup(this);
        SessionStore session = new SessionStore(this);

        String currentVersion = AppUtils.getAppVersion(this);
        String savedVersion = ((SharedPreferences) session.prefs).getString("last_updated_app_version", "");

        // The device's ANDROID_ID is passed to the version sync task along with the current
        // version and the session.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // A sync runs only when the current version is known and differs from the saved one.
        // Example: current "2.0" and saved "1.9" or empty start the task; saved "2.0" does not; an
        // empty current version never does.
        if (!currentVersion.isEmpty() && ((
                savedVersion.isEmpty()) || (!savedVersion.equals(currentVersion)))) {
            // The sync runs on a new plain thread, so setupMain does not wait for it.
            new Thread(new AppVersionSyncTask(currentVersion, deviceId, this, session)).start();
        }
        getApplicationContext();
        SharedPreferences apiCallPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = apiCallPrefs.edit();
        long currentTime = System.currentTimeMillis();
        long lastCallTime = apiCallPrefs.getLong("last_api_call", 0);
        long diffInMs = currentTime - lastCallTime;
        // Integer division drops the remainder. Example: last call 12 minutes ago gives 720000 ms,
        // which is 12 minutes, so the refresh runs; 11 minutes 59 seconds gives 11 and does not.
        // With no stored time the default 0 makes the gap the whole epoch time in minutes, so the
        // first launch always refreshes.
        long diffInMinutes = diffInMs / (60 * 1000);

        // Math.toIntExact throws ArithmeticException if the minute count exceeds the int range.
        int minutesPassed = Math.toIntExact(diffInMinutes);

        // A negative gap, as when the clock moved back, counts as 0 and skips the refresh; only
        // more than 11 minutes triggers it.
        if ((minutesPassed >= 0 ? minutesPassed : 0) > 11) {
            // The new time is committed synchronously before the request is sent, so the next
            // 11-minute window is blocked whether the request succeeds or not.
            editor.putLong("last_api_call", currentTime);
            editor.commit();
            SessionStore settingsSession = new SessionStore(this);
            // The settings endpoint is built from the website_url string resource plus a fixed
            // path, and the response goes to a MultiCallbackHandler holding a fresh SessionStore.
            String url = getString(R.string.website_url) + "/api/admin/get/website/get-website-settings.php";
            new ApiRequest(this, 5).send(url, new MultiCallbackHandler(11, settingsSession));
        }
        ((ImageButton) mainViews.menuButton).setOnClickListener(new MenuClickListener(5, this));
        // Set last, after the menu listener, so the first onResume that follows a completed setup
        // loads teacher data.
        setupComplete = true;
    }

    /**
     * Runs after onCreate as well, so a completed setup leads straight into the first data load.
     * The shimmer is restarted whenever the skeleton is visible.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (setupComplete) {
            loadTeacherData();
        }
        if (((ShimmerFrameLayout) ((SkeletonViews) mainViews.skeleton).skeletonLayout).getVisibility() == View.VISIBLE) {
            ((ShimmerFrameLayout) ((SkeletonViews) mainViews.skeleton).shimmer).startShimmer();
        }
    }

    /**
     * Any dialog still stored in activeDialog, such as the one from showSetupError, is dismissed
     * before a new load starts.
     */
    public final void loadTeacherData() {
        AlertDialog dialog = this.activeDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Built from the website_url string resource; before sending, the skeleton is shown with
        // its shimmer running and the real content is hidden.
        String url = getString(R.string.website_url)
                + "/api/teacher/get/get-teacher-data.php";

        ((ShimmerFrameLayout) ((SkeletonViews) mainViews.skeleton).shimmer).startShimmer();
        ((ShimmerFrameLayout) ((SkeletonViews) mainViews.skeleton).skeletonLayout).setVisibility(View.VISIBLE);
        ((RelativeLayout) mainViews.contentContainer).setVisibility(View.GONE);

        // The response goes to a MultiCallbackHandler that holds this activity.
        new ApiRequest(this, 5).send(url, new MultiCallbackHandler(17, this));
    }

    public final void setupContent() {
        // The block is entered when notifications are disabled or the permission is missing.
        // Example: notifications turned off in system settings while the permission is granted
        // enters it, but the inner check then fails and nothing is launched.
        if (!PermissionUtils.areNotificationsEnabled(this) || !PermissionUtils.hasPostNotificationsPermission(this)) {
            // The POST_NOTIFICATIONS request is launched only once, ever, where the permission is
            // missing. A stored flag in its own prefs file blocks repeats; later, Settings leads
            // to the system notification settings.
            if (!getSharedPreferences("departure_reminder_state", Context.MODE_PRIVATE)
                    .getBoolean("permission_requested", false)
                    && !PermissionUtils.hasPostNotificationsPermission(this)) {
                // The flag is written before the launch, so the request is never repeated whatever
                // the user answers.
                getSharedPreferences("departure_reminder_state", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("permission_requested", true)
                        .apply();
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        // Once an adapter is set the rest is skipped, so repeated calls (one per data load) build
        // the pager and bottom navigation listener only once; the permission check above still
        // runs on every call.
        if (((ViewPager2) mainViews.viewPager).getAdapter() != null) {
            return;
        }

        // The adapter is built from this activity's fragment manager and lifecycle, and swiping is
        // then turned off, so the page changes only through code.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), getLifecycle());
        ((ViewPager2) mainViews.viewPager).setAdapter(adapter);
        ((ViewPager2) mainViews.viewPager).setUserInputEnabled(false);
        ViewPager2 viewPager = (ViewPager2) mainViews.viewPager;
        // Registered once, together with the adapter, and given this activity.
        PageChangeCallback pageChangeCallback = new PageChangeCallback(2, this);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // The teacher info header is hidden when the pager is on position 2 and shown on any other
        // position; here this runs only once, at setup time.
        int position = ((ViewPager2) mainViews.viewPager).getCurrentItem();
        ((RelativeLayout) mainViews.teacherInfoContainer).setVisibility(
                position == 2 ? View.GONE : View.VISIBLE
        );
        ((BottomNavigationView) mainViews.bottomNav).setOnItemSelectedListener(new MainActivityListener(this));
    }

    /**
     * Nothing happens once the activity is finishing or destroyed, since a dialog cannot be shown
     * for a window that is going away.
     */
    public final void showSetupError(String rawMessage) {
        if (isFinishing() || isDestroyed()) return;
        ((ShimmerFrameLayout) ((SkeletonViews) mainViews.skeleton).shimmer).stopShimmer();
        ((ShimmerFrameLayout) ((SkeletonViews) mainViews.skeleton).skeletonLayout).setVisibility(View.GONE);
        ((RelativeLayout) mainViews.contentContainer).setVisibility(View.GONE);

        // The earlier dialog is dismissed before a new one replaces it in activeDialog, so dialogs
        // never stack.
        AlertDialog dialog = this.activeDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        // The message is shown exactly as given, under a fixed title.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("School setup / connection required");
        builder.setMessage(rawMessage);
        // The dialog cannot be cancelled, so the user must choose Retry or Close. It is created,
        // stored and shown here.
        builder.setCancelable(false);
        // Each button gets a DialogClickListener holding this activity, with 0 for Retry and 1 for
        // Close.
        builder.setPositiveButton("Retry", new DialogClickListener(this, 0));
        builder.setNegativeButton("Close", new DialogClickListener(this, 1));
        this.activeDialog = builder.create();
        this.activeDialog.show();
    }
}

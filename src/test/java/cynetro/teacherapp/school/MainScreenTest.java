/*
 * Robolectric tests of the main screen shown after sign-in: the header text, page switching, the
 * retry dialog after a failed load, returning to sign-in on an expired session, throttling of the
 * settings fetch, a single notification-permission request, the photo viewer and the overflow
 * menu. Before each test a server is started through TestApp and user "101" is signed in. Tests
 * that cut the network replace the JVM-wide default ProxySelector, and the selector captured when
 * the test object is built is put back after each test. Most tests go through open(), which
 * returns only once contentContainer is visible.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import cynetro.teacherapp.school.activity.LoginActivity;
import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.school.activity.SettingsActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.SessionStore;

/** The main screen after sign-in (teacher header, pages, bottom navigation, photo, menu). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Used both for SharedPreferences and for shadowOf(app), whose queue holds the intents started
     * by any activity of the app.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test object is built, before any test can change it. The default
     * ProxySelector is shared by the whole JVM, so if it were not restored an unreachable proxy
     * would carry into later tests.
     */
    private final ProxySelector proxies = ProxySelector.getDefault();

    @Before
    public void signIn() {
        TestApp.server();
        TestApp.signIn("101");
    }

    @After
    public void reconnect() {
        ProxySelector.setDefault(proxies);
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden. A missing id gives a null view
     * and a NullPointerException here.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Takes the controller so a caller can keep it for later lifecycle calls such as pause and
     * resume. After setup() it waits for the content container, so callers start from a shown
     * screen.
     */
    private MainActivity open(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        TestApp.waitFor(() -> shown(activity, R.id.contentContainer));
        return activity;
    }

    private MainActivity open() {
        return open(Robolectric.buildActivity(MainActivity.class));
    }

    @Test
    public void showsTheTeacherAndSwitchesPagesWithTheBottomNavigation() {
        MainActivity activity = open();
        assertEquals("Ananya Sen", ((TextView) activity.findViewById(R.id.teacherNameText)).getText().toString());
        assertEquals("M.Sc., B.Ed. (Mathematics)",
                ((TextView) activity.findViewById(R.id.teacherDesignationText)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.goodMorningText)).getText().toString().startsWith("Good "));
        assertFalse(shown(activity, R.id.skeletonLayout));
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        // Parallel arrays: nav_notices must select page 1, nav_students page 2 and nav_classes
        // page 0, so the loop moves forward and then back.
        int[] items = {R.id.nav_notices, R.id.nav_students, R.id.nav_classes};
        int[] pages = {1, 2, 0};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            // The condition is true at once; the call gives pending main-thread work, such as the
            // page change, a chance to run before the pager is read.
            TestApp.waitFor(() -> true);
            assertEquals(pages[i], pager.getCurrentItem());
            // The teacher header stands above the classes and notices pages only.
            assertEquals(pages[i] != 2, shown(activity, R.id.teacherInfoContainer));
        }
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryLoadsAgain() {
        // No way to the server: every request fails to connect.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI is routed through an HTTP proxy at loopback port 1, so requests fail
                // to connect instead of reaching the server started in signIn().
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // activeDialog is the activity's own field; the wait needs it both set and showing,
        // because a created but not yet shown dialog would make the text check below fail.
        TestApp.waitFor(() -> activity.activeDialog != null && activity.activeDialog.isShowing());
        // After a failed load, neither the skeleton nor the content stays visible; only the dialog
        // is left.
        assertFalse(shown(activity, R.id.skeletonLayout));
        assertFalse(shown(activity, R.id.contentContainer));
        AlertDialog dialog = activity.activeDialog;
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).contains("School setup / connection required"));

        // The real selector goes back before the positive button is tapped, so the load the button
        // starts can reach the server.
        ProxySelector.setDefault(proxies);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> shown(activity, R.id.contentContainer));
        assertFalse(dialog.isShowing());
        assertEquals("Ananya Sen", ((TextView) activity.findViewById(R.id.teacherNameText)).getText().toString());
    }

    @Test
    public void anExpiredSessionGoesBackToSignIn() {
        // Expires on the server the token that SessionStore holds after signIn(), so the screen's
        // first request is answered as expired.
        stubserver.SchoolServer.expireToken(new SessionStore(app).accessToken());
        Robolectric.buildActivity(MainActivity.class).setup();
        // peekNextStartedActivity leaves the intent in the queue, so the assertion below can still
        // take it with getNextStartedActivity.
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Saved accounts are cleared along with the session; the second half of the test relies on
        // this, since it starts with no session at all.
        assertTrue(new SessionStore(app).getSavedAccounts().isEmpty());

        // With no saved session at all, the screen itself sends the user to sign-in.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No waitFor is used here: the toast, finish() and the sign-in intent are all expected by
        // the time setup() returns.
        assertEquals("Session expired.", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncsTheAppVersionAndFetchesTheSettingsAtMostOnceIn12Minutes() {
        open();
        // The preference file is named after the package, and mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
        // Waits for both the app-version sync and the settings fetch. The "" defaults keep equals
        // and contains free of null before either is written.
        TestApp.waitFor(() -> "1.0".equals(prefs.getString("last_updated_app_version", ""))
                && prefs.getString("website_settings", "").contains("currency_symbol"));
        // The timestamp of the first fetch; 0 would mean it was never written.
        long fetched = prefs.getLong("last_api_call", 0);
        // The second open comes well within 12 minutes of the first, so an unchanged last_api_call
        // shows that the repeat fetch was skipped.
        open();
        assertEquals(fetched, prefs.getLong("last_api_call", 0));
    }

    /** The actions of the intents started since the last call. */
    private List<String> started() {
        List<String> actions = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue and
        // a later call sees only newer intents. Intents without a component, such as the
        // permission request, are reported by their action.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            actions.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        return actions;
    }

    @Test
    public void asksForTheNotificationPermissionOnlyOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = open(controller);
        // The first open starts exactly one intent, the permission request, and started() empties
        // the queue for the check below.
        assertEquals(Collections.singletonList("android.content.pm.action.REQUEST_PERMISSIONS"), started());
        // Pausing and resuming the same activity and then opening a new one must start nothing.
        // The empty list proves that no intent of any kind was started since the last started()
        // call.
        controller.pause().resume();
        TestApp.waitFor(() -> shown(activity, R.id.contentContainer));
        open();
        assertEquals(Collections.emptyList(), started());
    }

    @Test
    public void thePhotoOpensTheViewer() {
        MainActivity activity = open();
        activity.findViewById(R.id.teacherImageView).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer's first content child is taken as the ImageView; the cast fails if the
        // viewer's layout wraps the image in another view.
        ImageView image = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // The stand-in's photo, once the full-screen view has its size.
        TestApp.waitFor(() -> image.getDrawable() != null);
        // The image view is as tall as the activity's window, so the viewer fills the screen.
        assertEquals(activity.getWindow().getDecorView().getHeight(), image.getHeight());
    }

    @Test
    public void theMenuOpensSelfAttendanceSalaryAndSettings() {
        MainActivity activity = open();
        int[] entries = {R.id.menuSelfAttendance, R.id.menuSalary, R.id.menuSettings};
        for (int entry : entries) {
            // The menu is opened again on each round, because choosing an item closes it.
            activity.findViewById(R.id.menuButton).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            assertEquals(3, menu.getMenu().size());
            // The item listener is called directly with the found item, rather than by clicking a
            // row of the popup.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(entry));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Skips intents without a component, such as the permission request that open()
            // starts. It throws NullPointerException if the queue runs out first.
            while (next.getComponent() == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            // Self attendance and salary both open SelfAttendanceActivity, told apart only by the
            // boolean "salary" extra. Settings opens SettingsActivity, whose extras are not
            // checked.
            assertEquals((entry == R.id.menuSettings ? SettingsActivity.class : SelfAttendanceActivity.class).getName(),
                    next.getComponent().getClassName());
            if (entry != R.id.menuSettings) {
                assertTrue(next.hasExtra("salary"));
                assertEquals(entry == R.id.menuSalary, next.getBooleanExtra("salary", false));
            }
        }
    }
}

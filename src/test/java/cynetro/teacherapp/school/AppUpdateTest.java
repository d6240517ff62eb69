/*
 * Robolectric tests of the update check that runs when MainActivity starts. Each test sets the
 * installed versionName first; the app then compares it with the version in the website settings.
 * When the settings name a newer version, the app downloads the APK to update.apk in the files
 * directory and opens a PackageInstaller session for it. The status helper replays installer
 * answers through the same broadcast PendingIntent the app committed with, so InstallReceiver gets
 * them as the system would deliver them. The tests cover pending user action, success and storage
 * failure, an equal version that downloads nothing, and a download that fails with a 404.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.provider.Settings;

import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.school.receiver.InstallReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** A newer version in the website settings is downloaded and handed to the package installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * This must equal the action the app puts on its status intent, because status finds that
     * PendingIntent by matching the intent, action included.
     */
    private static final String ACTION = "cynetro.teacherapp.school.ACTION_INSTALL_COMPLETE";
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageInstaller installer = app.getPackageManager().getPackageInstaller();
    /**
     * This is the file the app writes the downloaded package to; the tests read it or check that
     * it is absent.
     */
    private final File apk = new File(app.getFilesDir(), "update.apk");

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.signIn("101");
    }

    private void start(String installedVersion) {
        // The shadow's package info is changed before the activity is built, so the update check
        // reads this versionName.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName =
                installedVersion;
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The installer's answer, sent as it sends it: through the status intent the app committed with. */
    private void status(int sessionId, Intent fillIn) throws Exception {
        Intent sent = new Intent(app, InstallReceiver.class).setAction(ACTION);
        // With FLAG_NO_CREATE, getBroadcast returns an existing PendingIntent only if one matches
        // this request code and intent; otherwise it returns null and send throws. The test
        // therefore depends on the app using the session id as the request code. FLAG_MUTABLE lets
        // send merge fillIn's extras into the intent.
        PendingIntent.getBroadcast(app, sessionId, sent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE)
                .send(app, 0, fillIn);
        TestApp.waitFor(() -> true);
    }

    @Test
    public void aNewerVersionIsDownloadedCommittedAndItsStatusReachesInstallReceiver() throws Exception {
        start("0.9");
        // A session exists only once the app has downloaded the file and opened one with the
        // installer, so the file can be read right after this wait.
        TestApp.waitFor(() -> !installer.getAllSessions().isEmpty());
        assertEquals("Stand-in APK of the teacher app 1.0", new String(Files.readAllBytes(apk.toPath())));
        int session = installer.getAllSessions().get(0).getSessionId();
        // Robolectric's installer answers a commit at once, through the status intent it was committed with.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> ACTION.equals(sent.getAction())));

        Intent confirm = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // Started activities are cleared so that the next one read is the one launched in answer
        // to this status.
        shadowOf(app).clearNextStartedActivities();
        // STATUS_PENDING_USER_ACTION carries the system's confirmation intent in EXTRA_INTENT. The
        // app is expected to start that intent, which is checked here by its action.
        status(session, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        assertEquals(confirm.getAction(), shadowOf(app).getNextStartedActivity().getAction());
        status(session, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        assertEquals("App updated", ShadowToast.getTextOfLatestToast());
        // For a failure status, the toast appends EXTRA_STATUS_MESSAGE after "Update failed: ".
        status(session, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_STORAGE)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "No space left"));
        assertEquals("Update failed: No space left", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSameVersionDownloadsNothing() throws Exception {
        start("1.0");
        // The app's settings are the private shared preferences named after the package;
        // website_settings appears there once the settings have been fetched.
        String settings = app.getPackageName();
        TestApp.waitFor(() -> app.getSharedPreferences(settings, Context.MODE_PRIVATE).contains("website_settings"));
        // Once the settings have arrived, the test waits a further second of wall time, so that a
        // download started by mistake would have had time to create the file.
        long end = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(apk.exists());
        assertTrue(installer.getAllSessions().isEmpty());
    }

    @Test
    public void aFailedDownloadToastsDownloadFailed() {
        // Settings fetched a minute ago name an APK the server no longer has.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putLong("last_api_call", System.currentTimeMillis())
                .putString("website_settings", "{\"app_latest_version\":\"1.1\",\"app_apk_file\":\"gone.apk\"}").commit();
        // The preferences are committed before the activity starts, so its first update check
        // reads them. They name version 1.1, which is newer than the installed 1.0, and an APK
        // file that the server does not have.
        start("1.0");
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
        // The toast is "Download failed: " followed by the download's error, in the same "Server
        // Error: 404" form that ApiRequestTest expects, and no installer session is ever opened.
        assertEquals("Download failed: Server Error: 404", ShadowToast.getTextOfLatestToast());
        assertTrue(installer.getAllSessions().isEmpty());
    }
}

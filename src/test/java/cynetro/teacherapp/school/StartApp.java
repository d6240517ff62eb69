/*
 * Launches whatever activity the manifest marks as launcher, with the server running and the
 * network online before the activity is built. It then gives replies about a second to arrive,
 * prints the visible texts of the screen and of any dialog on top, and renders the decor view into
 * a PNG under target.
 */
package cynetro.teacherapp.school;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): starts the school server stand-in, then the manifest's launcher activity
 * in Robolectric, runs its main looper, prints the screen's texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        stubserver.SchoolServer.start();
        TestApp.network(true);
        // The package manager resolves the launcher intent, so the class built below follows the
        // manifest rather than a name in this code.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Unlike waitFor there is no condition: 50 rounds of idling plus a 20 ms sleep give
        // background threads about one second, and whatever is on screen then is reported.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + TestApp.texts(screen));
        // getLatestDialog can return a dismissed dialog, so only one still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + TestApp.texts(dialog.getWindow().getDecorView()));
        }
        // Sized to the laid-out decor view; NATIVE graphics mode makes draw produce real pixels. A
        // zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder under the working directory must already exist, or FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("user.dir") + "/target/start.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/start.png");
    }
}

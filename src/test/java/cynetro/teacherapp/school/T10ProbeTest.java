package cynetro.teacherapp.school;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cynetro.teacherapp.school.activity.QrScannerActivity;
import cynetro.teacherapp.school.activity.StudentListActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class T10ProbeTest {
    static void png(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        Bitmap b = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/t10/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void probe() throws Exception {
        TestApp.server();
        stubserver.SchoolServer.setNow(LocalDate.now() + "T10:00");
        TestApp.signIn("101");
        StudentListActivity a = ClassAttendanceTest.open();
        ClassAttendanceTest.names(a);
        png(a.getWindow().getDecorView(), "list");
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        a.binding.searchBox.setText("a");
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.binding.swipeRefreshLayout)).onRefresh();
        Object old = a.adapter;
        TestApp.waitFor(() -> a.adapter != old);
        System.out.println("PROBE after reload names=" + ClassAttendanceTest.names(a) + " watcher=" + a.searchWatcher);
        a.binding.toolbar.menuButton.performClick();
        System.out.println("PROBE settings -> " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        a.binding.toolbar.backButton.performClick();
        System.out.println("PROBE back finishing=" + a.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.binding.qrScanButton.performClick();
        QrScannerActivity q = Robolectric.buildActivity(QrScannerActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        png(q.getWindow().getDecorView(), "qr");
        System.out.println("PROBE qr texts=" + TestApp.texts(q.getWindow().getDecorView()));
    }
}

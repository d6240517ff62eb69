package cynetro.teacherapp.school;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelfAttendanceMonthTest {
    @Before
    public void start() {
        TestApp.server();
        TestApp.signIn("101");
    }

    @Test
    public void probe() throws Exception {
        okhttp3.OkHttpClient c = new okhttp3.OkHttpClient();
        try (okhttp3.Response r = c.newCall(new okhttp3.Request.Builder().url("https://localhost:8443/api/teacher/self-attendance.php").build()).execute()) {
            System.out.println("PROBE1 " + r.code());
        } catch (Exception e) { e.printStackTrace(System.out); }
        java.security.Provider[] ps = java.security.Security.getProviders();
        for (java.security.Provider p : ps) System.out.println("PROV " + p.getName());
        SelfAttendanceActivity activity = Robolectric.buildActivity(SelfAttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelfAttendanceActivity.class)).setup().get();
        for (java.security.Provider p : java.security.Security.getProviders()) System.out.println("PROV2 " + p.getName());
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("https://localhost:8443/api/teacher/self-attendance.php").build()).execute()) {
            System.out.println("PROBE2 " + r.code());
        } catch (Exception e) { e.printStackTrace(System.out); }
    }

    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        SelfAttendanceActivity activity = Robolectric.buildActivity(SelfAttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelfAttendanceActivity.class)).setup().get();
        TestApp.waitFor(() -> !activity.loading);
        System.out.println("TEXTS " + TestApp.texts(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.salaryTab).performClick();
        activity.findViewById(R.id.toggleDayDetails).performClick();
        activity.findViewById(R.id.toggleSalaryDetails).performClick();
        System.out.println("TEXTS " + TestApp.texts(activity.getWindow().getDecorView()));
    }
}

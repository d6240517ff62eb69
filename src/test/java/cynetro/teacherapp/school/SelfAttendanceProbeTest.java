package cynetro.teacherapp.school;

import android.content.Intent;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelfAttendanceProbeTest {
    @Test
    public void slow() throws Exception {
        TestApp.server();
        TestApp.signIn("101");
        Thread main = Thread.currentThread();
        Thread sampler = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(1500);
                    StringBuilder b = new StringBuilder("SAMPLE\n");
                    StackTraceElement[] st = main.getStackTrace();
                    for (int i = 0; i < Math.min(45, st.length); i++) b.append("   ").append(st[i]).append('\n');
                    System.out.println(b);
                }
            } catch (InterruptedException e) { }
        });
        sampler.setDaemon(true);
        sampler.start();
        SelfAttendanceActivity a = Robolectric.buildActivity(SelfAttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelfAttendanceActivity.class).putExtra("salary", true)).setup().get();
        System.out.println("PROBE setup done");
        TestApp.waitFor(() -> !a.loading);
        System.out.println("PROBE loaded");
        a.findViewById(R.id.attendanceTab).performClick();
        System.out.println("PROBE clicked");
        sampler.interrupt();
    }
}

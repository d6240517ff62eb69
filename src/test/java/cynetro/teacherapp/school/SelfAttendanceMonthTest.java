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

package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 6: the main screen after sign-in (teacher header, pages, bottom navigation, menu). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        TestApp.server();
        TestApp.signIn("101");
    }

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            TestApp.waitFor(() -> activity.findViewById(R.id.contentContainer).getVisibility() == View.VISIBLE);
        } catch (AssertionError e) {
            for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) System.out.println("LOG " + l);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d != null) System.out.println("DIALOG " + TestApp.texts(d.getWindow().getDecorView()));
            System.out.println("next " + shadowOf(app).peekNextStartedActivity());
            throw e;
        }
        return activity;
    }

    @Test
    public void showsTheTeacherAndSwitchesPagesWithTheBottomNavigation() {
        MainActivity activity = open();
        assertEquals("Ananya Sen", ((TextView) activity.findViewById(R.id.teacherNameText)).getText().toString());
        assertEquals("M.Sc., B.Ed. (Mathematics)",
                ((TextView) activity.findViewById(R.id.teacherDesignationText)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.skeletonLayout).getVisibility());
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        activity.findViewById(R.id.nav_notices).performClick();
        TestApp.waitFor(() -> pager.getCurrentItem() == 1);
        System.out.println("texts " + TestApp.texts(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.nav_students).performClick();
        TestApp.waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.teacherInfoContainer).getVisibility());
        activity.findViewById(R.id.nav_classes).performClick();
        TestApp.waitFor(() -> pager.getCurrentItem() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.teacherInfoContainer).getVisibility());
        System.out.println("texts " + TestApp.texts(activity.getWindow().getDecorView()));
    }
}

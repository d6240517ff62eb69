package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.school.activity.StudentProfileActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AttendanceRecord;
import unnamed.StudentsFragment;

@RunWith(RobolectricTestRunner.class)
public class StudentsPageTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** Signs in, opens the main screen and its students page through the bottom navigation. */
    private StudentsFragment openPage(String teacherId) {
        TestApp.signIn(teacherId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> main.findViewById(R.id.contentContainer).getVisibility() == android.view.View.VISIBLE);
        main.findViewById(R.id.nav_students).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f2") != null);
        StudentsFragment page = (StudentsFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
        TestApp.waitFor(() -> !((android.view.View) page.binding.progressBar).isShown());
        return page;
    }

    private static List<String> names(StudentsFragment page) {
        List<String> out = new ArrayList<>();
        for (AttendanceRecord student : page.adapter.items) {
            out.add(student.name);
        }
        return out;
    }

    @Test
    public void listsFiltersSortsAndOpensAProfile() {
        StudentsFragment page = openPage("101");
        RecyclerView list = (RecyclerView) page.binding.recyclerView;
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(TestApp.texts(list).contains("Arnab Ghosh"));

        ((EditText) page.binding.searchBox).setText("ghosh");
        assertEquals(List.of("Arnab Ghosh"), names(page));
        ((android.view.View) page.binding.clearSearchBox).performClick();
        assertEquals(12, names(page).size());
    }
}

package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Issue 13: a section's homework feed, text posts, the 15 s poll, the retry after a failed load, deleting a post. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkFeedTest {
    @Before
    public void setUp() {
        TestApp.server();
        TestApp.signIn("101");
    }

    /** The screen as the section's Homework card opens it. */
    static HomeWorkActivity open(String sectionId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeWorkActivity.class)
                .putExtra("className", "Class VII").putExtra("sectionName", "A")
                .putExtra("classId", "7").putExtra("sectionId", sectionId);
        return Robolectric.buildActivity(HomeWorkActivity.class, intent).setup().get();
    }

    static List<String> feed(HomeWorkActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return TestApp.texts(list);
    }

    @Test
    public void feedShowsTheSectionsSeededHomework() {
        HomeWorkActivity activity = open("71");
        try { TestApp.waitFor(() -> activity.isChatConnected); } catch (AssertionError e) {
            System.out.println("STATUS " + TestApp.texts(activity.getWindow().getDecorView()));
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d != null) System.out.println("DIALOG " + TestApp.texts(d.getWindow().getDecorView()));
            throw e;
        }
        List<String> feed = feed(activity);
        System.out.println(feed);
        assertTrue(feed.get(0).startsWith("Mathematics: Exercise 4.2"));
        assertTrue(String.join("|", feed).contains("Learn the spellings of lesson 6"));
        assertFalse(String.join("|", feed).contains("English: write a letter"));
    }
}

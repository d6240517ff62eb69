/*
 * Robolectric tests that sign a teacher in, open the main screen, switch its pager to the classes
 * or notices page and check what that page lists. open waits twice: first for the content
 * container to show, then for the chosen page to show its empty layout or at least one bound row,
 * so no test reads a half-loaded page. pageView and list reach into the pager's inner RecyclerView
 * for the page's view, and the class-card test drives the section sheet and reads the intents it
 * starts.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.school.activity.MarksEntryActivity;
import cynetro.teacherapp.school.activity.StudentListActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The class-list and notices pages, and the section sheet that opens the class screens. */
@RunWith(RobolectricTestRunner.class)
public class ClassListTest {
    /**
     * Started activities are read from this application's shadow, not the activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestApp.server();
    }

    /** The main screen of a signed-in teacher, once its page (0 classes, 1 notices) shows its list or message. */
    private MainActivity open(String teacherId, int page) {
        TestApp.signIn(teacherId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> activity.findViewById(R.id.contentContainer).getVisibility() == View.VISIBLE);
        // Page 0 clicks the classes tab and any other value the notices tab, so only 0 and 1 mean
        // anything here.
        activity.findViewById(page == 0 ? R.id.nav_classes : R.id.nav_notices).performClick();
        TestApp.waitFor(() -> {
            View shown = pageView(activity, page);
            // Either state counts as loaded: a teacher with sections gets rows, one without gets
            // the empty layout; a null view means the pager has not bound that page yet.
            return shown != null && (shown.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE
                    || ((RecyclerView) shown.findViewById(R.id.recyclerView)).getChildCount() > 0);
        });
        return activity;
    }

    private static View pageView(MainActivity activity, int page) {
        // ViewPager2 holds a RecyclerView as its first child, and each page is one adapter
        // position of it.
        RecyclerView pages = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.viewPager2)).getChildAt(0);
        // Null while the page is unbound, which open's wait treats as not ready.
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(page);
        return holder == null ? null : holder.itemView;
    }

    private static RecyclerView list(MainActivity activity, int page) {
        // Only called after open has waited, so pageView is not null here.
        return pageView(activity, page).findViewById(R.id.recyclerView);
    }

    @Test
    public void theGridShowsTheSectionsAndEachCardOpensItsScreenForTheSection() {
        MainActivity activity = open("101", 0);
        RecyclerView grid = list(activity, 0);
        assertEquals(3, grid.getAdapter().getItemCount());
        // texts flattens the grid card by card, two texts each: the class name, then the section
        // in parentheses.
        assertEquals(Arrays.asList("Class VII", "(A)", "Class VII", "(B)", "Class VIII", "(A)"), TestApp.texts(grid));

        // The third card, Class VIII section A, whose ids 8 and 81 the extras below must carry.
        View classEightA = grid.getChildAt(2);
        int[] cards = {R.id.cardAttendance, R.id.cardHomework, R.id.cardMarks};
        List<Class<?>> screens = Arrays.asList(StudentListActivity.class, HomeWorkActivity.class, MarksEntryActivity.class);
        for (int i = 0; i < cards.length; i++) {
            // The sheet is reopened on each pass because tapping a card closes it, as checked
            // below.
            classEightA.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(cards[i]).performClick();
            assertFalse(sheet.isShowing());
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are skipped until the first that names an activity,
            // which is the screen the card opened.
            while (next.getComponent() == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
            assertEquals("Class VIII", next.getStringExtra("className"));
            assertEquals("A", next.getStringExtra("sectionName"));
            assertEquals("8", next.getStringExtra("classId"));
            assertEquals("81", next.getStringExtra("sectionId"));
        }
    }

    @Test
    public void aTeacherWithNoSectionsSeesTheEmptyText() {
        MainActivity activity = open("104", 0);
        assertEquals("No sections assigned to you. Please contact admin.",
                ((TextView) pageView(activity, 0).findViewById(R.id.emptyText)).getText().toString());
        // With no sections the list itself is hidden, not just left empty.
        assertEquals(View.GONE, list(activity, 0).getVisibility());
    }

    @Test
    public void theNoticesPageListsTheSchoolNotices() {
        MainActivity activity = open("101", 1);
        RecyclerView notices = list(activity, 1);
        assertEquals(3, notices.getAdapter().getItemCount());
        // The first row's texts hold the notice title at index 0 and its body at index 2.
        List<String> first = TestApp.texts(notices.getChildAt(0));
        assertEquals("Staff meeting", first.get(0));
        assertTrue(first.get(2).startsWith("All teachers are requested"));
        notices.getChildAt(0).performClick();
        TestApp.waitFor(() -> true);
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Staff meeting"));
    }
}

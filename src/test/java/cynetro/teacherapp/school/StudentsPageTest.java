/*
 * Exercises the students tab of MainActivity against the local school server. openPage writes a
 * session for a seeded teacher, builds MainActivity, taps the students item of the bottom
 * navigation and waits for the page's load to finish. Helpers read the adapter's current items,
 * pick filter dropdown entries and read a profile calendar cell's colour. One test walks search,
 * filter, sort and a profile with its months. The others check what teacher 102 is not shown and
 * the message teacher 104 gets.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.school.activity.StudentProfileActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AttendanceRecord;
import unnamed.StudentsFragment;

/** The students page of the main screen, and the student profile it opens. */
@RunWith(RobolectricTestRunner.class)
public class StudentsPageTest {
    @Before
    public void setUp() {
        TestApp.server();
    }

    /** Signs in, opens the main screen and its students page through the bottom navigation. */
    private static StudentsFragment openPage(String teacherId) {
        // Writes the token and teacher_id that sign-in would save, so MainActivity starts signed
        // in.
        TestApp.signIn(teacherId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity shows contentContainer only once its own start has finished, and the
        // navigation can be tapped only after that.
        TestApp.waitFor(() -> main.findViewById(R.id.contentContainer).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.nav_students).performClick();
        // The students page is looked up by the tag f2 once the navigation has added it.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f2") != null);
        StudentsFragment page = (StudentsFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
        // The progress bar is hidden once the load ends, whether it succeeds or is refused as for
        // teacher 104.
        TestApp.waitFor(() -> ((View) page.binding.progressBar).getVisibility() == View.GONE);
        return page;
    }

    private static List<String> names(StudentsFragment page) {
        List<String> out = new ArrayList<>();
        // items holds the rows after search, filter and sort, in shown order, which is what the
        // assertions compare.
        for (AttendanceRecord student : page.adapter.items) {
            out.add(student.name);
        }
        return out;
    }

    private static AlertDialog latestDialog() {
        // Waits only until some dialog exists; the cast expects an androidx AlertDialog.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Chooses an entry of a filter dropdown, as a tap on it does. */
    private static void choose(Dialog dialog, int dropdownId, int position) {
        AutoCompleteTextView dropdown = dialog.findViewById(dropdownId);
        // Calls the dropdown's listener directly with no parent or view, passing the position as
        // the item id too.
        dropdown.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    /** The text colour of a day of the profile's calendar. */
    private static int dayColor(StudentProfileActivity profile, int day) {
        RecyclerView grid = profile.binding.attendanceView;
        // Only cells currently attached to the grid are searched, so a day not laid out ends in
        // the AssertionError below.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.tvDayNumber);
            if (cell.getText().toString().equals(String.valueOf(day))) {
                return cell.getCurrentTextColor();
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void listsSearchesFiltersSortsAndOpensAProfileWithItsMonth() {
        // The school's today is the 2nd of this month: yesterday is in it, the two days before in the last month.
        YearMonth month = YearMonth.now();
        // atDay(2) prints as an ISO date, so the server's clock is set to noon on the 2nd of the
        // current month.
        stubserver.SchoolServer.setNow(month.atDay(2) + "T12:00");
        StudentsFragment page = openPage("101");
        RecyclerView list = (RecyclerView) page.binding.recyclerView;
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(TestApp.texts(list).contains("Arnab Ghosh"));

        ((EditText) page.binding.searchBox).setText("ghosh");
        // The lower-case query matches "Arnab Ghosh", so the search ignores case, and the list is
        // expected to update without a looper pass.
        assertEquals(List.of("Arnab Ghosh"), names(page));
        ((View) page.binding.clearSearchBox).performClick();
        assertEquals(12, names(page).size());

        ((View) page.binding.btnFilter).performClick();
        AlertDialog filters = latestDialog();
        choose(filters, R.id.dropdownClass, 1);
        choose(filters, R.id.dropdownSection, 1);
        filters.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper pass lets the positive button's result reach the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Arnab Ghosh", "Bidisha Paul", "Chandan Saha", "Debolina Bose", "Faizan Ahmed"), names(page));

        ((View) page.binding.btnSort).performClick();
        ListView orders = latestDialog().getListView();
        // Index 4, the fifth order offered, is names Z–A.
        assertEquals("Name: Z–A", orders.getAdapter().getItem(4));
        orders.performItemClick(null, 4, 4);
        assertEquals(List.of("Faizan Ahmed", "Debolina Bose", "Chandan Saha", "Bidisha Paul", "Arnab Ghosh"), names(page));

        // findViewHolderForAdapterPosition returns null for rows not laid out, so row 3 (Bidisha
        // Paul in Z–A order) is scrolled to first.
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent the row click started is built into a real profile activity.
        StudentProfileActivity profile = Robolectric.buildActivity(StudentProfileActivity.class, opened).setup().get();
        // The calendar's alpha returns to 1 once the month's attendance has loaded.
        TestApp.waitFor(() -> profile.binding.attendanceView.getAlpha() == 1f);
        assertEquals("Bidisha Paul", profile.binding.name.getText().toString());
        assertEquals(Color.parseColor("#2E7D32"), dayColor(profile, 1));
        // The profile opens on the school's current month, and the test expects no later month to
        // be offered.
        assertFalse(profile.binding.nextMonth.isEnabled());

        profile.binding.previousMonth.performClick();
        TestApp.waitFor(() -> profile.binding.attendanceView.getAlpha() == 1f);
        // For example, if this month is March in a non-leap year, last is 28: day 28 is expected
        // in #C62828, day 27 in #2E7D32 and day 26 in #555555.
        int last = month.minusMonths(1).lengthOfMonth();
        assertEquals(Color.parseColor("#C62828"), dayColor(profile, last));
        assertEquals(Color.parseColor("#2E7D32"), dayColor(profile, last - 1));
        assertEquals(Color.parseColor("#555555"), dayColor(profile, last - 2));
    }

    @Test
    public void balancesShowOnlyWithTheFinancialPermission() {
        StudentsFragment page = openPage("102");
        View row = ((RecyclerView) page.binding.recyclerView).getChildAt(0);
        // Without the financial permission the balance is hidden while the parent contact stays
        // shown.
        assertEquals(View.GONE, row.findViewById(R.id.tvBalance).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvParentContact).getVisibility());
        ((View) page.binding.btnFilter).performClick();
        assertEquals(View.GONE, latestDialog().findViewById(R.id.balanceFilterLayout).getVisibility());
        ((View) page.binding.btnSort).performClick();
        // The sort dialog offers 9 orders for this teacher, none of them by balance.
        assertEquals(9, latestDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void aRefusedLoadShowsTheRepliesMessage() {
        StudentsFragment page = openPage("104");
        TextView message = (TextView) page.binding.tvNoData;
        assertEquals(View.VISIBLE, message.getVisibility());
        // The refusal's message from the server is shown as is in tvNoData.
        assertEquals("No classes are assigned to you yet. Contact the school office.", message.getText().toString());
    }
}

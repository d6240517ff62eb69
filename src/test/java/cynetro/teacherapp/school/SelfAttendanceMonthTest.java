/*
 * Robolectric tests for the month view of SelfAttendanceActivity, loaded from the test school
 * server. The "salary" extra chooses whether the screen opens on the salary panel or on the
 * attendance panel. The tests check that the net pay is gross minus the listed deductions plus
 * adjustments, that day rows and salary details toggle, that another month loads its own figures,
 * the load error and its retry, and the day state of a teacher who has arrived but not left. The
 * offline test routes every connection through a custom ProxySelector, which is restored after
 * each test.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.YearMonth;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The teacher's month of attendance and salary on the self-attendance screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfAttendanceMonthTest {
    /**
     * The default selector is saved when the test is constructed and restored in restoreProxies,
     * because the offline test replaces it for the whole JVM.
     */
    private final ProxySelector proxies = ProxySelector.getDefault();
    /**
     * Read by the custom selector on each connection, so switching it changes where the next
     * request goes.
     */
    private boolean offline;

    @Before
    public void start() {
        TestApp.server();
    }

    @After
    public void restoreProxies() {
        ProxySelector.setDefault(proxies);
    }

    /** The school's day is the given day of this month at 10:00; the teacher is signed in. */
    private static void schoolDay(int day, String teacherId) {
        // %02d pads the day, so day 5 gives "-05T10:00" after the current year-month.
        stubserver.SchoolServer.setNow(YearMonth.now() + String.format("-%02dT10:00", day));
        TestApp.signIn(teacherId);
    }

    private static SelfAttendanceActivity open(boolean salary) {
        SelfAttendanceActivity activity = Robolectric.buildActivity(SelfAttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelfAttendanceActivity.class).putExtra("salary", salary))
                .setup().get();
        TestApp.waitFor(() -> !activity.loading);
        return activity;
    }

    /** A shown amount ("₹ 1,234.56", "−₹ 12.00") in paise. */
    private static long paise(SelfAttendanceActivity activity, int id) {
        String text = ((TextView) activity.findViewById(id)).getText().toString();
        // Every non-digit is stripped, so "₹ 1,234.56" becomes 123456 paise; this relies on
        // amounts always showing two decimals.
        long value = Long.parseLong(text.replaceAll("[^0-9]", ""));
        // Both the Unicode minus sign and the ASCII hyphen count as negative, so "−₹ 12.00" gives
        // −1200.
        return text.contains("−") || text.contains("-") ? -value : value;
    }

    private static String text(SelfAttendanceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(SelfAttendanceActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theMonthShowsTheSeededDaysAndNetIsGrossLessTheListedDeductions() {
        schoolDay(20, "101");
        SelfAttendanceActivity activity = open(true);
        assertTrue(shown(activity, R.id.salaryPanel));
        assertFalse(shown(activity, R.id.attendancePanel));
        // The total is shown as a negative amount, so negating it gives a positive deduction to
        // compare with the sum of the four parts.
        long deductions = -paise(activity, R.id.totalDeductions);
        assertEquals(deductions, -(paise(activity, R.id.absenceAmount) + paise(activity, R.id.lateAmount)
                + paise(activity, R.id.earlyAmount) + paise(activity, R.id.shortDayAmount)));
        assertTrue(deductions > 0);
        // 3200000 paise is ₹32,000.00 gross and 50000 is ₹500.00 of adjustments; net is gross −
        // deductions + adjustments.
        assertEquals(3200000, paise(activity, R.id.grossSalary));
        assertEquals(50000, paise(activity, R.id.adjustmentsAmount));
        assertEquals(3200000 - deductions + 50000, paise(activity, R.id.salarySummary));
        assertEquals("Estimate", text(activity, R.id.salaryState));
        assertEquals("2 days are waiting for the school's review.", text(activity, R.id.salaryReviewInfo));

        // The details and the daily rows (from the start of tracking, 14 days ago) open and close.
        activity.findViewById(R.id.toggleSalaryDetails).performClick();
        assertTrue(text(activity, R.id.salaryDetails).contains("Exam duty allowance"));
        activity.findViewById(R.id.toggleDayDetails).performClick();
        List<String> rows = TestApp.texts(activity.findViewById(R.id.dayRows));
        // At least 14 rows are expected because tracking started 14 days ago, and the toggle's
        // label repeats the count.
        int count = activity.binding.dayRows.getChildCount();
        assertTrue(count >= 14);
        assertEquals("Daily records (" + count + " days)", text(activity, R.id.toggleDayDetails));
        // The rows are passed as the failure message so a miss shows what was rendered.
        assertTrue(rows.toString(), rows.containsAll(List.of("In 09:22 · Out 15:41", "In 09:20 · Out 15:36", "Paid leave", "Holiday")));
        activity.findViewById(R.id.toggleDayDetails).performClick();
        assertFalse(shown(activity, R.id.dayRows));

        // The Attendance tab shows today's rules.
        activity.findViewById(R.id.attendanceTab).performClick();
        assertTrue(shown(activity, R.id.attendancePanel));
        assertEquals("Shift: 09:30 – 15:30", text(activity, R.id.shiftHours));
        assertEquals("Not marked yet", text(activity, R.id.todayReview));
        assertTrue(activity.binding.arrival.isEnabled());
        assertFalse(activity.binding.departure.isEnabled());
    }

    @Test
    public void anotherMonthLoadsItsOwnDays() {
        schoolDay(5, "101");
        SelfAttendanceActivity activity = open(true);
        assertEquals(50000, paise(activity, R.id.adjustmentsAmount));
        activity.findViewById(R.id.selectMonth).performClick();
        AlertDialog months = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 in the month dialog is the previous month, as the title check below confirms.
        shadowOf(months.getListView()).performItemClick(1);
        TestApp.waitFor(() -> !activity.loading);
        assertEquals(activity.formatDate(YearMonth.now().minusMonths(1) + "-01", "MMMM yyyy"), text(activity, R.id.selectMonth));
        assertEquals("Paid", text(activity, R.id.salaryState));
        assertTrue(text(activity, R.id.salaryReviewInfo).contains("NEFT HCA-SAL-0412"));
        // The previous month's adjustment is negative, −₹200.00, unlike the current month's.
        assertEquals(-20000, paise(activity, R.id.adjustmentsAmount));
        activity.findViewById(R.id.toggleDayDetails).performClick();
        // The previous month has 10 daily rows.
        assertEquals(10, activity.binding.dayRows.getChildCount());
        assertTrue(TestApp.texts(activity.findViewById(R.id.dayRows)).contains("Paid leave"));
    }

    @Test
    public void aFailedLoadShowsRetryAndReloadLoadsAgain() {
        // The school server can't be reached while offline is set.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // While offline, every request goes to an HTTP proxy on local port 1, where the
                // connection fails; otherwise connections are direct.
                return Collections.singletonList(offline
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : Proxy.NO_PROXY);
            }

            // Failures are not reported back, so they reach the activity only as a failed load.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        offline = true;
        schoolDay(20, "101");
        SelfAttendanceActivity activity = open(false);
        // With the load failed, Arrival stays disabled until a reload succeeds.
        assertEquals("Unable to load attendance. Please retry.", text(activity, R.id.message));
        assertFalse(activity.binding.arrival.isEnabled());

        // Reload makes a fresh request, which now goes direct and succeeds.
        offline = false;
        activity.findViewById(R.id.reload).performClick();
        TestApp.waitFor(() -> !activity.loading);
        assertFalse(shown(activity, R.id.message));
        assertEquals("Shift: 09:30 – 15:30", text(activity, R.id.shiftHours));
        assertTrue(activity.binding.arrival.isEnabled());
    }

    @Test
    public void withAnArrivalAndNoDepartureTodayOnlyDepartureIsEnabled() {
        // Teacher 102 already has an arrival at 09:55 today and no departure.
        schoolDay(20, "102");
        SelfAttendanceActivity activity = open(false);
        assertEquals("09:55", text(activity, R.id.arrivalTime));
        assertEquals("—", text(activity, R.id.departureTime));
        assertEquals("Arrival saved. Record your departure when you leave.", text(activity, R.id.todayHint));
        assertEquals("Camera check: Blink only", text(activity, R.id.selfieRequirement));
        assertFalse(activity.binding.arrival.isEnabled());
        assertTrue(activity.binding.departure.isEnabled());
    }
}

/*
 * Pushes one month's attendance JSON into the self-attendance screen. It stores the object on the
 * activity, then fills today's date, check-in and check-out times, review status and hint. Next it
 * fills the rules block (shift, selfie mode, area), and, when a "payroll" object is present, the
 * salary figures, deductions, adjustments and daily records. A missing "policy", "rules", "day" or
 * "payroll" object switches the matching views to placeholder text instead of failing. Once the
 * views are set, it refreshes the buttons, clears the message line and reports the load for
 * monthKey to ScreenLoadHelper, in that order.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AttendanceLoadHandler implements Consumer {
    public final SelfAttendanceActivity activity;
    /**
     * Only passed to ScreenLoadHelper.onLoaded once rendering is done.
     */
    public final String monthKey;

    public AttendanceLoadHandler(SelfAttendanceActivity activity, String monthKey) {
        this.activity = activity;
        this.monthKey = monthKey;
    }

    @Override
    public final void accept(Object result) {
        // The result must be a JSONObject; any other type throws ClassCastException before
        // anything is stored.
        JSONObject data = (JSONObject) result;
        SelfAttendanceActivity activity = this.activity;
        // The data is stored on the activity first because later reads here, and activity helpers
        // such as renderDayRows, take it from the activity.
        activity.attendanceData = data;
        activity.attendanceEnabled = true;
        JSONObject policy = data.optJSONObject("policy");
        JSONObject dayRecord = activity.attendanceData.optJSONObject("day");
        JSONObject rules = policy == null ? null : policy.optJSONObject("rules");
        // Falls back to Asia/Kolkata when rules or its "timezone" key is absent; the same id
        // formats both times and is later saved as the activity's defaultTimeZone.
        String timeZoneId = rules == null ? "Asia/Kolkata" : rules.optString("timezone", "Asia/Kolkata");
        activity.binding.todayStatus.setText(activity.formatDate(activity.attendanceData.optString("today"), "EEE, d MMM"));
        activity.binding.arrivalTime.setText(SelfAttendanceActivity.formatTime(dayRecord == null ? null : dayRecord.optString("check_in"), timeZoneId));
        activity.binding.departureTime.setText(SelfAttendanceActivity.formatTime(dayRecord == null ? null : dayRecord.optString("check_out"), timeZoneId));
        String reviewStatus = dayRecord == null ? "" : dayRecord.optString("review_status");
        // Only the exact values approved, rejected and pending get their own text; anything else,
        // including the empty string used when there is no day record, shows "not marked".
        activity.binding.todayReview.setText("approved".equals(reviewStatus) ? R.string.attendance_review_approved
                : ("rejected".equals(reviewStatus) ? R.string.attendance_review_rejected
                : ("pending".equals(reviewStatus) ? R.string.attendance_review_pending : R.string.attendance_not_marked)));
        // JSONObject.isNull is also true for a missing key, so a time counts as present only when
        // the key exists with a non-null value.
        boolean hasCheckIn = dayRecord != null && !dayRecord.isNull("check_in");
        boolean hasCheckOut = dayRecord != null && !dayRecord.isNull("check_out");
        // Check-out outranks check-in, which outranks the start hint; for example, check_in set
        // and check_out null gives the arrival hint. The two checks below can overwrite it, and
        // the disabled text, set last, wins over all.
        activity.binding.todayHint.setText(hasCheckOut ? R.string.attendance_complete_hint : (hasCheckIn ? R.string.attendance_arrival_hint : R.string.attendance_start_hint));
        if (dayRecord != null && !dayRecord.isNull("override_status"))
            activity.binding.todayHint.setText(activity.getString(R.string.attendance_managed_day, SelfAttendanceActivity.humanize(dayRecord.optString("override_status"))));
        // optBoolean defaults to false, so a missing "enabled" key is treated as disabled, as is a
        // missing rules object.
        if (rules == null || !rules.optBoolean("enabled"))
            activity.binding.todayHint.setText(R.string.attendance_disabled);
        activity.binding.arrival.setText(hasCheckIn ? R.string.attendance_arrival_saved : R.string.attendance_arrival_action);
        activity.binding.departure.setText(hasCheckOut ? R.string.attendance_departure_saved : R.string.attendance_departure_action);
        activity.binding.spotInstructions.setText(rules == null ? activity.getString(R.string.attendance_rules_missing) : rules.optString("spot_instructions"));
        activity.binding.shiftHours.setText(rules == null ? "—" : activity.getString(R.string.attendance_shift, new Object[]{rules.optString("start_time"), rules.optString("end_time")}));
        TextView selfieView = activity.binding.selfieRequirement;
        String selfieRule;
        if (rules == null) {
            selfieRule = "";
        } else {
            String selfieMode = rules.optString("selfie_mode", "blink_turn");
            selfieRule = activity.getString(R.string.attendance_selfie_rule, new Object[]{selfieMode.equals("manual_selfie") ? "Tap Take selfie (no gestures)"
                    : (selfieMode.equals("blink_only") ? "Blink only" : "Blink and head turn")});
        }
        selfieView.setText(selfieRule);
        activity.binding.schoolArea.setText(rules == null ? "" : activity.getString(R.string.attendance_school_area, "" + rules.optDouble("radius_m")));
        // The notice appears only when rules exist and are disabled; with no rules at all it stays
        // hidden even though the hint says disabled.
        activity.binding.attendanceNotice.setVisibility(rules != null && !rules.optBoolean("enabled") ? View.VISIBLE : View.GONE);
        JSONObject payroll = activity.attendanceData.optJSONObject("payroll");
        if (payroll == null) {
            activity.resetSalaryViews(false);
        } else {
            // activity.month is used as a year-month prefix, so appending "-01" gives a full date
            // that formatDate can render as month and year.
            activity.binding.selectMonth.setText(activity.formatDate(activity.month + "-01", "MMMM yyyy"));
            activity.binding.salarySummary.setText(activity.formatAmount(payroll.optLong("net_paise")));
            String salaryState = payroll.optString("state", "estimate");
            activity.binding.salaryState.setText(SelfAttendanceActivity.humanize(salaryState));
            activity.binding.salaryState.setVisibility(View.VISIBLE);
            activity.binding.salaryHeroHint.setText("paid".equals(salaryState) ? R.string.attendance_salary_paid : ("finalized".equals(salaryState) ? R.string.attendance_salary_finalized : ("reopened".equals(salaryState) ? R.string.attendance_salary_reopened : R.string.attendance_salary_estimate)));
            activity.binding.grossSalary.setText(activity.formatAmount(payroll.optLong("gross_paise")));
            // Total deductions is the sum of the four deduction parts, with missing keys counting
            // as 0; for example, 5000 + 1000 + 0 + 2000 = 8000 paise. Adjustments are not included
            // and are shown with the flag set to false.
            long paise = payroll.optLong("absence_paise") + payroll.optLong("late_paise") + payroll.optLong("early_paise") + payroll.optLong("short_day_paise");
            activity.showAmount(activity.binding.totalDeductions, paise, true);
            activity.showAmount(activity.binding.absenceAmount, payroll.optLong("absence_paise"), true);
            activity.showAmount(activity.binding.lateAmount, payroll.optLong("late_paise"), true);
            activity.showAmount(activity.binding.earlyAmount, payroll.optLong("early_paise"), true);
            activity.showAmount(activity.binding.shortDayAmount, payroll.optLong("short_day_paise"), true);
            activity.showAmount(activity.binding.adjustmentsAmount, payroll.optLong("adjustments_paise"), false);
            int pendingDays = payroll.optInt("review_pending");
            // Zero pending days uses its own string, because the plural resource is only consulted
            // for a count above zero; for example, 3 selects the plural form and formats it with
            // 3.
            String closeNote = pendingDays == 0 ? activity.getString(R.string.attendance_no_pending_days) : activity.getResources().getQuantityString(R.plurals.attendance_pending_days, pendingDays, new Object[]{pendingDays});
            // The payment reference goes on a new line only when the key exists with a non-null
            // value.
            if (!payroll.isNull("paid_reference") && payroll.has("paid_reference"))
                closeNote = closeNote + "\n" + activity.getString(R.string.attendance_payment_reference, new Object[]{payroll.optString("paid_reference")});
            activity.binding.salaryReviewInfo.setText(closeNote);
            activity.binding.salaryReviewInfo.setVisibility(View.VISIBLE);
            // The details text starts with the formula, followed by one paragraph per adjustment
            // object, each preceded by a blank line; array entries that are not objects are
            // skipped.
            StringBuilder formulaAndAdjustments = new StringBuilder(payroll.optString("formula"));
            JSONArray items = payroll.optJSONArray("adjustments");
            if (items != null)
                for (int index = 0; index < items.length(); ++index) {
                    JSONObject item = items.optJSONObject(index);
                    if (item != null) {
                        formulaAndAdjustments.append("\n\n");
                        formulaAndAdjustments.append(activity.getString(R.string.attendance_adjustment_detail, new Object[]{activity.formatAmount(item.optLong("amount_paise")), item.optString("reason")}));
                    }
                }
            activity.binding.salaryDetails.setText(formulaAndAdjustments);
            activity.binding.toggleSalaryDetails.setEnabled(true);
            // A missing "days" array is replaced by an empty one, so the length below and
            // renderDayRows never see null.
            activity.dayRecords = payroll.optJSONArray("days");
            if (activity.dayRecords == null)
                activity.dayRecords = new JSONArray();
            activity.defaultTimeZone = timeZoneId;
            // Old rows are always cleared, so a collapsed section keeps no rows from an earlier
            // month; they are rebuilt right away only if the section is already open.
            activity.binding.dayRows.removeAllViews();
            if (activity.binding.dayRows.getVisibility() == View.VISIBLE)
                activity.renderDayRows();
            int dayCount = activity.dayRecords.length();
            TextView detailsView = activity.binding.toggleDayDetails;
            detailsView.setText(activity.getResources().getQuantityString(R.plurals.attendance_daily_details, dayCount, new Object[]{dayCount}));
            // The day-details toggle is disabled when there are zero day records.
            detailsView.setEnabled(dayCount > 0);
        }
        // Buttons are refreshed after attendanceEnabled and the day data are set, and the load is
        // reported to ScreenLoadHelper only after every view is filled.
        activity.updateButtons();
        activity.showMessage("", false);
        ScreenLoadHelper.onLoaded(activity, data, monthKey);
        ScreenLoadHelper.onLoadFinished(activity);
    }
}

/*
 * Holds the views of the self-attendance screen, so the activity reaches each one through a typed
 * final field instead of looking it up by id. The constructor only stores its 47 arguments, with
 * no null checks. Whatever builds the binding must pass each view in declaration order. Several
 * neighbouring parameters share a type, such as the many TextViews and the two LinearLayouts
 * rootView and main, so a swapped argument still compiles. Callers read the fields directly;
 * ScreenLoadHelper, for example, announces a loaded month through main.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The self-attendance screen's bound views (layout activity_self_attendance), one public field per
 * view id; the root LinearLayout is both rootView and main, and toolbar is the shared toolbar's
 * binding.
 */
public final class SelfAttendanceBinding {
    /**
     * This is the root handed to whoever shows the screen. Changing its type means changing the
     * constructor's first parameter as well.
     */
    public final LinearLayout rootView;
    /**
     * absenceAmount, adjustmentsAmount, earlyAmount, lateAmount, shortDayAmount, grossSalary and
     * totalDeductions are plain TextViews, so callers must turn any amount into a string before
     * showing it.
     */
    public final TextView absenceAmount;
    public final TextView adjustmentsAmount;
    public final MaterialButton arrival;
    public final TextView arrivalTime;
    public final TextView attendanceNotice;
    /**
     * attendancePanel and salaryPanel are separate ScrollViews, so each panel scrolls on its own.
     */
    public final ScrollView attendancePanel;
    public final MaterialButton attendanceTab;
    public final TextView cameraError;
    public final LinearLayout cameraPanel;
    /**
     * This is CameraX's PreviewView, the surface that a camera preview renders into. cameraPanel,
     * cameraError and cancelCapture are separate fields beside it.
     */
    public final PreviewView cameraPreview;
    public final MaterialButton cancelCapture;
    /**
     * captureProgress and loading are distinct LinearProgressIndicators, so capture progress and
     * page loading are driven through different objects.
     */
    public final LinearProgressIndicator captureProgress;
    public final TextView captureStep;
    public final TextView challengeInstruction;
    /**
     * dayRows is a LinearLayout, not an adapter-backed list, so any per-day rows must be added to
     * it as child views.
     */
    public final LinearLayout dayRows;
    public final MaterialButton departure;
    public final TextView departureTime;
    public final TextView earlyAmount;
    public final TextView grossSalary;
    public final TextView lateAmount;
    public final LinearProgressIndicator loading;
    /**
     * ScreenLoadHelper.onLoaded calls announceForAccessibility on this view once a month has
     * loaded, which keeps screen readers informed although focus does not move.
     */
    public final LinearLayout main;
    public final TextView message;
    public final MaterialButtonToggleGroup modeTabs;
    public final MaterialButton reload;
    public final TextView salaryDetails;
    public final TextView salaryHeroHint;
    public final ScrollView salaryPanel;
    public final TextView salaryReviewInfo;
    public final TextView salaryState;
    public final TextView salarySummary;
    public final MaterialButton salaryTab;
    public final TextView schoolArea;
    public final MaterialButton selectMonth;
    public final TextView selfieRequirement;
    public final TextView shiftHours;
    public final TextView shortDayAmount;
    public final TextView spotInstructions;
    public final MaterialButton takeSelfie;
    public final TextView todayHint;
    public final TextView todayReview;
    public final TextView todayStatus;
    public final MaterialButton toggleDayDetails;
    public final MaterialButton toggleSalaryDetails;
    /**
     * toolbar is a nested binding and not a View, so its views are reached one level down, through
     * this field's own fields.
     */
    public final ToolbarBinding toolbar;
    public final TextView totalDeductions;

    /**
     * Assigns each parameter to the field of the same name and does nothing else. No view is
     * inflated or looked up here, so the caller must already have found every view.
     */
    public SelfAttendanceBinding(LinearLayout rootView, TextView absenceAmount, TextView adjustmentsAmount,
            MaterialButton arrival, TextView arrivalTime, TextView attendanceNotice, ScrollView attendancePanel,
            MaterialButton attendanceTab, TextView cameraError, LinearLayout cameraPanel,
            PreviewView cameraPreview, MaterialButton cancelCapture, LinearProgressIndicator captureProgress,
            TextView captureStep, TextView challengeInstruction, LinearLayout dayRows, MaterialButton departure,
            TextView departureTime, TextView earlyAmount, TextView grossSalary, TextView lateAmount,
            LinearProgressIndicator loading, LinearLayout main, TextView message,
            MaterialButtonToggleGroup modeTabs, MaterialButton reload, TextView salaryDetails,
            TextView salaryHeroHint, ScrollView salaryPanel, TextView salaryReviewInfo, TextView salaryState,
            TextView salarySummary, MaterialButton salaryTab, TextView schoolArea, MaterialButton selectMonth,
            TextView selfieRequirement, TextView shiftHours, TextView shortDayAmount, TextView spotInstructions,
            MaterialButton takeSelfie, TextView todayHint, TextView todayReview, TextView todayStatus,
            MaterialButton toggleDayDetails, MaterialButton toggleSalaryDetails, ToolbarBinding toolbar,
            TextView totalDeductions) {
        this.rootView = rootView;
        this.absenceAmount = absenceAmount;
        this.adjustmentsAmount = adjustmentsAmount;
        this.arrival = arrival;
        this.arrivalTime = arrivalTime;
        this.attendanceNotice = attendanceNotice;
        this.attendancePanel = attendancePanel;
        this.attendanceTab = attendanceTab;
        this.cameraError = cameraError;
        this.cameraPanel = cameraPanel;
        this.cameraPreview = cameraPreview;
        this.cancelCapture = cancelCapture;
        this.captureProgress = captureProgress;
        this.captureStep = captureStep;
        this.challengeInstruction = challengeInstruction;
        this.dayRows = dayRows;
        this.departure = departure;
        this.departureTime = departureTime;
        this.earlyAmount = earlyAmount;
        this.grossSalary = grossSalary;
        this.lateAmount = lateAmount;
        this.loading = loading;
        this.main = main;
        this.message = message;
        this.modeTabs = modeTabs;
        this.reload = reload;
        this.salaryDetails = salaryDetails;
        this.salaryHeroHint = salaryHeroHint;
        this.salaryPanel = salaryPanel;
        this.salaryReviewInfo = salaryReviewInfo;
        this.salaryState = salaryState;
        this.salarySummary = salarySummary;
        this.salaryTab = salaryTab;
        this.schoolArea = schoolArea;
        this.selectMonth = selectMonth;
        this.selfieRequirement = selfieRequirement;
        this.shiftHours = shiftHours;
        this.shortDayAmount = shortDayAmount;
        this.spotInstructions = spotInstructions;
        this.takeSelfie = takeSelfie;
        this.todayHint = todayHint;
        this.todayReview = todayReview;
        this.todayStatus = todayStatus;
        this.toggleDayDetails = toggleDayDetails;
        this.toggleSalaryDetails = toggleSalaryDetails;
        this.toolbar = toolbar;
        // totalDeductions is the last field and the last parameter. A new view id needs a field, a
        // parameter and an assignment here, all kept in matching order.
        this.totalDeductions = totalDeductions;
    }
}

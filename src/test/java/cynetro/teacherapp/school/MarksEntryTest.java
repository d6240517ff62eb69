/*
 * Robolectric tests of the marks screen for section Class VII A. The tests drive the screen only
 * through its spinners, search box, row fields and dialogs, and read the result from the
 * activity's public state (loading, examId, subjectId, requestCounter, pendingFocusRow) and its
 * views. Helpers do the steps in a fixed order: open() waits for the first load, choose() picks
 * the exam and then the subject, and find() and enter() filter the list to one student and use row
 * 0. The tests cover loading a seeded sheet, saving, a refused save, validation, recreation,
 * leaving with unsaved marks and moving between fields with the keyboard's Next action.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import cynetro.teacherapp.school.activity.MarksEntryActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.MarksRowHolder;

/** Marks entry: from a section's Marks card, load a sheet, enter marks and save them. */
@RunWith(RobolectricTestRunner.class)
public class MarksEntryTest {
    /**
     * Set by each open(), so after two opens it points at the second screen;
     * unsavedMarksSurviveTheScreenBeingRecreated recreates through it.
     */
    private ActivityController<MarksEntryActivity> screen;

    @Before
    public void signIn() {
        TestApp.server();
        TestApp.signIn("101");
    }

    /** Opens the marks screen as the Marks card of section Class VII A does, and waits for its first load. */
    private MarksEntryActivity open() {
        Intent intent = TestApp.sectionCard(R.id.cardMarks);
        screen = Robolectric.buildActivity(MarksEntryActivity.class, intent).setup();
        MarksEntryActivity activity = screen.get();
        // loading is the activity's own flag; the message and the spinners are read only after it
        // clears.
        TestApp.waitFor(() -> !activity.loading);
        return activity;
    }

    /** Chooses the exam and subject at these spinner positions, as a teacher does, and waits for the sheet. */
    private static void choose(MarksEntryActivity activity, int exam, int subject) {
        // The subject is chosen only after the exam's load ends. An id above 0 shows that the
        // choice was taken up, not just that the load finished.
        activity.binding.examSpinner.setSelection(exam);
        TestApp.waitFor(() -> !activity.loading && activity.examId > 0);
        activity.binding.subjectSpinner.setSelection(subject);
        TestApp.waitFor(() -> !activity.loading && activity.subjectId > 0);
    }

    /** Searches for one student and returns the row. */
    private static MarksRowHolder find(MarksEntryActivity activity, String name) {
        activity.binding.searchMarks.setText(name);
        // The search is expected to narrow the list to the named student, so row 0 is taken as
        // theirs. The name can be a first name only, such as "Debolina".
        TestApp.waitFor(() -> activity.binding.marksList.findViewHolderForAdapterPosition(0) != null);
        return (MarksRowHolder) activity.binding.marksList.findViewHolderForAdapterPosition(0);
    }

    /** Searches for one student and types the two marks into the row. */
    private static MarksRowHolder enter(MarksEntryActivity activity, String name, String written, String oral) {
        MarksRowHolder row = find(activity, name);
        row.views.writtenField.setText(written);
        row.views.oralField.setText(oral);
        return row;
    }

    /** Answers "Save marks?" with Save and waits for the server's answer (and the reload after a save). */
    private static void save(MarksEntryActivity activity) {
        // Waits both for the counter to grow and for loading to end. The counter alone would pass
        // as soon as the save request starts, before the answer and the reload.
        int requests = activity.requestCounter;
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> activity.requestCounter > requests && !activity.loading);
    }

    private static AlertDialog dialog() {
        // The cast fails if the latest dialog is not an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        // The first text found in the dialog's view tree is taken as its title.
        return TestApp.texts(dialog.getWindow().getDecorView()).get(0);
    }

    @Test
    public void sheetOfASeededExamAndSubjectListsTheSectionsStudents() {
        MarksEntryActivity activity = open();
        assertEquals("Class VII · A", activity.binding.sectionLabel.getText().toString());
        assertEquals("Choose an exam and subject to enter marks.", activity.binding.marksMessage.getText().toString());
        // Position 1 in each spinner; the summary below shows this pair has written marks out of
        // 80 and oral marks out of 20.
        choose(activity, 1, 1);
        // The spinners report the loaded choice again: that must not start another load.
        int loads = activity.requestCounter;
        // The condition is true at once; the call lets any spinner callbacks still queued run
        // before the counter is compared.
        TestApp.waitFor(() -> true);
        assertEquals(loads, activity.requestCounter);
        assertEquals(5, activity.binding.marksList.getAdapter().getItemCount());
        // The summary reads maxima first, then "saved/total · changed": 3 of the 5 rows are saved
        // and none are edited.
        assertEquals("Written / 80  ·  Oral / 20\n3/5 saved · 0 changed", activity.binding.marksSummary.getText().toString());
        MarksRowHolder first = (MarksRowHolder) activity.binding.marksList.findViewHolderForAdapterPosition(0);
        assertEquals("Arnab Ghosh", first.views.titleText.getText().toString());
        assertEquals("72", first.views.writtenField.getText().toString());
        assertEquals("Saved", first.views.statusText.getText().toString());
    }

    @Test
    public void validMarksAreStoredAndShownSavedAfterTheReload() {
        MarksEntryActivity activity = open();
        // Subject 3 has maxima 70 and 30, so a written 55 and an oral 25.5 are within range and a
        // decimal mark is accepted.
        choose(activity, 1, 3);
        enter(activity, "Debolina", "55", "25.5");
        // Ticking the exclusion box counts as a change too: one typed row plus one excluded row
        // gives "Save marks (2)".
        find(activity, "Arnab").views.exclusionCheck.performClick();
        assertEquals("Save marks (2)", activity.binding.saveMarks.getText().toString());
        activity.binding.saveMarks.performClick();
        assertEquals("Save marks?", title(dialog()));
        save(activity);
        assertEquals("Marks saved for 2 students.", ShadowToast.getTextOfLatestToast());
        assertEquals("Written / 70  ·  Oral / 30\n2/5 saved · 0 changed", activity.binding.marksSummary.getText().toString());
        // The search still holds the name given to the second find() call, so row 0 after the
        // reload is the excluded student.
        MarksRowHolder arnab = (MarksRowHolder) activity.binding.marksList.findViewHolderForAdapterPosition(0);
        assertEquals("Saved", arnab.views.statusText.getText().toString());
        assertTrue(arnab.views.exclusionCheck.isChecked());
        MarksRowHolder debolina = find(activity, "Debolina");
        assertEquals("Saved", debolina.views.statusText.getText().toString());
        assertEquals("25.5", debolina.views.oralField.getText().toString());
    }

    @Test
    public void aRefusedSaveKeepsTheMarksAndShowsTheServersAnswer() {
        // Both screens load the same sheet before either saves, so the second holds the row as it
        // was before the first save. The first save goes through, and the server refuses the
        // second one as changed elsewhere.
        MarksEntryActivity first = open();
        choose(first, 1, 1);
        MarksEntryActivity second = open();
        choose(second, 1, 1);
        enter(first, "Bidisha", "60", "15");
        first.binding.saveMarks.performClick();
        save(first);
        enter(second, "Bidisha", "61", "16");
        second.binding.saveMarks.performClick();
        save(second);
        assertEquals("Marks were changed elsewhere for Bidisha Paul. Reload and check them.",
                second.binding.marksMessage.getText().toString());
        // "(1)" shows that the refused entry is still counted as unsaved.
        assertEquals("Save marks (1)", second.binding.saveMarks.getText().toString());
    }

    @Test
    public void markAboveTheMaximumShowsCheckMarksAndSendsNothing() {
        MarksEntryActivity activity = open();
        choose(activity, 1, 1);
        // 85 is above the written maximum of 80 for this exam and subject, so the field shows its
        // error at once.
        MarksRowHolder row = enter(activity, "Debolina", "85", "10");
        assertEquals("Max 80", row.views.writtenLayout.getError().toString());
        int requests = activity.requestCounter;
        // The check dialog opens in place of "Save marks?". The unchanged counter and the cleared
        // loading flag show that no request was sent.
        activity.binding.saveMarks.performClick();
        assertEquals("Check marks for Debolina Bose", title(dialog()));
        assertEquals(requests, activity.requestCounter);
        assertFalse(activity.loading);
        assertEquals("Save marks (1)", activity.binding.saveMarks.getText().toString());
    }

    @Test
    public void unsavedMarksSurviveTheScreenBeingRecreated() {
        MarksEntryActivity activity = open();
        choose(activity, 1, 1);
        enter(activity, "Debolina", "40", "12");
        // recreate() saves and restores the instance state. The new instance has a counter of 0,
        // so the typed mark comes back from the saved state without any request.
        MarksEntryActivity again = screen.recreate().get();
        assertEquals(0, again.requestCounter);
        assertEquals("Entries restored. Save checks your permission and the latest exam settings.",
                again.binding.marksMessage.getText().toString());
        MarksRowHolder row = find(again, "Debolina");
        assertEquals("40", row.views.writtenField.getText().toString());
        assertEquals("Unsaved changes", row.views.statusText.getText().toString());
        assertEquals("Save marks (1)", again.binding.saveMarks.getText().toString());
    }

    @Test
    public void leavingWithUnsavedMarksAsksFirst() {
        MarksEntryActivity activity = open();
        choose(activity, 1, 1);
        enter(activity, "Debolina", "40", "12");
        // Another subject: asked first; Keep editing keeps the marks and the loaded choice.
        int requests = activity.requestCounter;
        // Position 2 is a different subject from the loaded one, so changing to it with an edit
        // pending opens the prompt.
        activity.binding.subjectSpinner.setSelection(2);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Unsaved marks", title(dialog()));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.waitFor(() -> true);
        // The spinner goes back to position 1, no request was sent, and the one edited row is
        // still counted.
        assertEquals(1, activity.binding.subjectSpinner.getSelectedItemPosition());
        assertEquals(requests, activity.requestCounter);
        assertEquals(1, activity.countChangedRows());
        // Back: asked again; Discard closes the screen.
        activity.binding.toolbar.backButton.performClick();
        assertEquals("Unsaved marks", title(dialog()));
        // The screen is not finishing until the positive button, Discard, is tapped.
        assertFalse(activity.isFinishing());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(activity::isFinishing);
    }

    @Test
    public void nextMovesToTheNextFieldThatTakesMarks() {
        MarksEntryActivity activity = open();
        choose(activity, 1, 1);
        // Robolectric's activity reports no focus by itself: it is told of each move, as Android knows it.
        activity.getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalFocusChangeListener((old, now) -> shadowOf(activity).setCurrentFocus(now));
        ((MarksRowHolder) activity.binding.marksList.findViewHolderForAdapterPosition(0)).views.writtenField.requestFocus();
        List<String> path = new ArrayList<>();
        // Six Next actions: each one records the focused field and then moves focus. After the
        // sixth, no mark field holds focus.
        for (int i = 0; i < 6; i++) {
            EditText field = activity.getFocusedMarkField();
            MarksRowHolder row = (MarksRowHolder) activity.binding.marksList.findContainingViewHolder(field);
            // Fields with id theoryMark are recorded as written and any other mark field as oral.
            path.add(row.row.studentName + (field.getId() == R.id.theoryMark ? " written" : " oral"));
            field.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            // Waits for pendingFocusRow to clear before the focused field is read again.
            TestApp.waitFor(() -> activity.pendingFocusRow == null);
        }
        // Chandan Saha is absent and Faizan Ahmed locked: skipped; after the last field editing ends.
        assertEquals(Arrays.asList("Arnab Ghosh written", "Arnab Ghosh oral", "Bidisha Paul written",
                "Bidisha Paul oral", "Debolina Bose written", "Debolina Bose oral"), path);
        assertEquals(null, activity.getFocusedMarkField());
        // Once editing ends, the exam and subject selectors are visible.
        assertEquals(View.VISIBLE, activity.binding.examSubjectSelectors.getVisibility());
    }
}

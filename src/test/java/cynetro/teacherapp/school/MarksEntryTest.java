package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CalendarAdapter;
import unnamed.MarksRowHolder;
import unnamed.SectionItem;

/** Marks entry (issue 12): from a section's Marks card, load a sheet, enter marks and save them. */
@RunWith(RobolectricTestRunner.class)
public class MarksEntryTest {
    @Before
    public void signIn() {
        TestApp.server();
        TestApp.signIn("101");
    }

    /** Opens the marks screen as the Marks card of section Class VII A does, and waits for its first load. */
    private static MarksEntryActivity open() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<SectionItem> sections = new ArrayList<>();
        sections.add(new SectionItem("Class VII", "A", "7", "71"));
        CalendarAdapter adapter = new CalendarAdapter(home, sections, 3);
        RecyclerView.ViewHolder tile = adapter.onCreateViewHolder(new FrameLayout(home), 3);
        adapter.onBindViewHolder(tile, 0);
        tile.itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardMarks).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        MarksEntryActivity activity = Robolectric.buildActivity(MarksEntryActivity.class, intent).setup().get();
        TestApp.waitFor(() -> !activity.loading);
        return activity;
    }

    /** Chooses the exam and subject at these spinner positions, as a teacher does, and waits for the sheet. */
    private static void choose(MarksEntryActivity activity, int exam, int subject) {
        activity.binding.examSpinner.setSelection(exam);
        TestApp.waitFor(() -> !activity.loading && activity.examId > 0);
        activity.binding.subjectSpinner.setSelection(subject);
        TestApp.waitFor(() -> !activity.loading && activity.subjectId > 0);
    }

    /** Searches for one student and types the two marks into the row. */
    private static MarksRowHolder enter(MarksEntryActivity activity, String name, String written, String oral) {
        activity.binding.searchMarks.setText(name);
        TestApp.waitFor(() -> activity.binding.marksList.findViewHolderForAdapterPosition(0) != null);
        MarksRowHolder row = (MarksRowHolder) activity.binding.marksList.findViewHolderForAdapterPosition(0);
        row.views.writtenField.setText(written);
        row.views.oralField.setText(oral);
        return row;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        return TestApp.texts(dialog.getWindow().getDecorView()).get(0);
    }

    @Test
    public void sheetOfASeededExamAndSubjectListsTheSectionsStudents() {
        MarksEntryActivity activity = open();
        assertEquals("Class VII · A", activity.binding.sectionLabel.getText().toString());
        assertEquals("Choose an exam and subject to enter marks.", activity.binding.marksMessage.getText().toString());
        choose(activity, 1, 1);
        // The spinners report the loaded choice again: that must not start another load.
        int loads = activity.requestCounter;
        TestApp.waitFor(() -> true);
        assertEquals(loads, activity.requestCounter);
        assertEquals(5, activity.binding.marksList.getAdapter().getItemCount());
        assertEquals("Written / 80  ·  Oral / 20\n3/5 saved · 0 changed", activity.binding.marksSummary.getText().toString());
        MarksRowHolder first = (MarksRowHolder) activity.binding.marksList.findViewHolderForAdapterPosition(0);
        assertEquals("Arnab Ghosh", first.views.titleText.getText().toString());
        assertEquals("72", first.views.writtenField.getText().toString());
        assertEquals("Saved", first.views.statusText.getText().toString());
    }

    @Test
    public void validMarksAreStoredAndShownSavedAfterTheReload() {
        MarksEntryActivity activity = open();
        choose(activity, 1, 3);
        enter(activity, "Debolina", "55", "25.5");
        assertEquals("Save marks (1)", activity.binding.saveMarks.getText().toString());
        activity.binding.saveMarks.performClick();
        assertEquals("Save marks?", title(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> !activity.loading && activity.binding.marksList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Marks saved for 1 student.", ShadowToast.getTextOfLatestToast());
        MarksRowHolder row = (MarksRowHolder) activity.binding.marksList.findViewHolderForAdapterPosition(0);
        assertEquals("Saved", row.views.statusText.getText().toString());
        assertEquals("55", row.views.writtenField.getText().toString());
        assertEquals("25.5", row.views.oralField.getText().toString());
        assertEquals("Save marks (0)", activity.binding.saveMarks.getText().toString());
    }

    @Test
    public void markAboveTheMaximumShowsCheckMarksAndSendsNothing() {
        MarksEntryActivity activity = open();
        choose(activity, 1, 1);
        MarksRowHolder row = enter(activity, "Debolina", "85", "10");
        assertEquals("Max 80", row.views.writtenLayout.getError().toString());
        int requests = activity.requestCounter;
        activity.binding.saveMarks.performClick();
        assertEquals("Check marks for Debolina Bose", title(dialog()));
        assertEquals(requests, activity.requestCounter);
        assertFalse(activity.loading);
        assertEquals("Save marks (1)", activity.binding.saveMarks.getText().toString());
    }

    @Test
    public void leavingWithUnsavedMarksAsksFirst() {
        MarksEntryActivity activity = open();
        choose(activity, 1, 1);
        enter(activity, "Debolina", "40", "12");
        // Another subject: asked first; Keep editing keeps the marks and the loaded choice.
        int requests = activity.requestCounter;
        activity.binding.subjectSpinner.setSelection(2);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Unsaved marks", title(dialog()));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.waitFor(() -> true);
        assertEquals(1, activity.binding.subjectSpinner.getSelectedItemPosition());
        assertEquals(requests, activity.requestCounter);
        assertEquals(1, activity.countChangedRows());
        // Back: asked again; Discard closes the screen.
        activity.binding.toolbar.backButton.performClick();
        assertEquals("Unsaved marks", title(dialog()));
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
        for (int i = 0; i < 6; i++) {
            EditText field = activity.getFocusedMarkField();
            System.out.println("DBG " + i + " focus=" + activity.getCurrentFocus() + " fs=" + activity.focusState.studentId + "/" + activity.focusState.theory + "/" + activity.focusState.active + " children=" + activity.binding.marksList.getChildCount() + " path=" + path);
            if (field == null) break;
            MarksRowHolder row = (MarksRowHolder) activity.binding.marksList.findContainingViewHolder(field);
            path.add(row.row.studentName + (field.getId() == R.id.theoryMark ? " written" : " oral"));
            field.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            TestApp.waitFor(() -> activity.pendingFocusRow == null);
        }
        // Chandan Saha is absent and Faizan Ahmed locked: skipped; after the last field editing ends.
        assertEquals(Arrays.asList("Arnab Ghosh written", "Arnab Ghosh oral", "Bidisha Paul written",
                "Bidisha Paul oral", "Debolina Bose written", "Debolina Bose oral"), path);
        assertEquals(null, activity.getFocusedMarkField());
    }
}

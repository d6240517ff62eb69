package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

import java.util.function.IntConsumer;

/**
 * Callbacks of the marks entry screen, by kind. Kinds 0, 1 and 3 take a spinner position: 0 the
 * exam, 1 the subject (position 0 is the "Choose" entry, so item i sits at position i + 1), 3 the
 * sort order. Kind 2 pads the root by the system bars, and by the keyboard at the bottom, so the
 * list ends above the keyboard.
 */
public final class MarksEntryCallback implements IntConsumer, OnApplyWindowInsetsListener {
    public final MarksEntryActivity activity;
    public final int kind;

    public MarksEntryCallback(MarksEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(int position) {
        MarksEntryActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Position 0 is "Choose" and maps to id 0; any other position reads the exam one
                // place earlier, so position 3 is exams[2].
                int examId = position == 0 ? 0 : activity.exams.optJSONObject(position - 1).optInt("id");
                // The spinner also reports the selection it was given when the sheet was loaded:
                // the current choice never reloads, else each load would start the next.
                if (examId == activity.examId) return;
                // A new exam reloads with subject 0, and only after any unsaved marks are
                // confirmed as discarded.
                activity.confirmDiscardThen(() -> activity.loadMarks(examId, 0));
                return;
            }
            case 1: {
                int subjectId = position == 0 ? 0 : activity.subjects.optJSONObject(position - 1).optInt("id");
                if (subjectId == activity.subjectId) return;
                // The exam id is read now, so the reload uses the exam current at selection, not
                // the one current when the discard is confirmed.
                int examId = activity.examId;
                activity.confirmDiscardThen(() -> activity.loadMarks(examId, subjectId));
                return;
            }
            case 3:
                // Choosing the current sort order again does not filter the list again.
                if (position != activity.sortMode) {
                    activity.sortMode = position;
                    activity.applyFilter();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        // The bottom pad is the larger of bar and keyboard, not their sum: a 48 px bar with a 700
        // px keyboard gives 700.
        view.setPadding(bars.left, bars.top, bars.right, Math.max(bars.bottom, ime.bottom));
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}

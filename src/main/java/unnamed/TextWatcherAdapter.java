package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cynetro.teacherapp.school.activity.HomeWorkActivity;

/**
 * Text watcher of several screens, chosen by kind; target is the screen part it serves. Kind 1:
 * the homework message field, which switches between the send and voice buttons. The other kinds
 * (2 marks, 3 student list search, 4 students page search) act with their screens.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextWatcherAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty for every kind.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 1:
                ((HomeWorkActivity) target).updateUiState();
                break;
            case 2:
                // The marks screen: target is the step to run (the search filter, or a row's
                // field edit).
                ((Runnable) target).run();
                break;
            case 3: {
                // The class attendance search: target is the load's ResponseCallback.
                StudentAttendanceAdapter adapter = ((ResponseCallback) target).activity.adapter;
                // The adapter may still be null; typing then is ignored instead of failing.
                if (adapter != null) {
                    adapter.filter(s.toString());
                }
                break;
            }
            case 4: {
                StudentsFragment students = (StudentsFragment) target;
                // The query is stored even when the list is not ready, so a later applyFilters can
                // still apply it.
                students.searchQuery = s.toString();
                // Filtering needs both the views and the loaded list.
                if (students.binding != null && students.allStudents != null) {
                    students.applyFilters();
                }
                break;
            }
            // Unknown kinds ignore the edit.
            default:
                break;
        }
    }
}

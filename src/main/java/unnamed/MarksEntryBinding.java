/*
 * Holds the marks entry screen's views in final fields, set once through the constructor. Nothing
 * here looks views up, so the caller must pass the views of the inflated layout. The toolbar is
 * kept as its own nested binding rather than as a single view.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of the marks entry screen (layout activity_marks_entry): the exam, subject and sort
 * choices, the search field, the message, the list of rows and the summary with its buttons.
 */
public final class MarksEntryBinding {
    public final LinearLayout rootView;
    public final Spinner examSpinner;
    public final LinearLayout examSubjectSelectors;
    public final LinearLayout rootLayout;
    public final RecyclerView marksList;
    public final TextView marksMessage;
    public final ProgressBar marksProgress;
    public final TextView marksSummary;
    public final MaterialButton reloadMarks;
    public final MaterialButton saveMarks;
    public final LinearLayout searchAndSort;
    public final TextInputEditText searchMarks;
    public final TextView sectionLabel;
    public final Spinner sortMarks;
    public final Spinner subjectSpinner;
    /**
     * This is a binding, not a view. The toolbar's own views are reached through its fields.
     */
    public final ToolbarBinding toolbar;

    /**
     * Arguments follow the field order. Several share a type: four LinearLayouts, three Spinners,
     * three TextViews and two MaterialButtons. Swapping two of the same type still compiles but
     * binds the wrong view.
     */
    public MarksEntryBinding(LinearLayout rootView, Spinner examSpinner, LinearLayout examSubjectSelectors,
            LinearLayout rootLayout, RecyclerView marksList, TextView marksMessage, ProgressBar marksProgress,
            TextView marksSummary, MaterialButton reloadMarks, MaterialButton saveMarks, LinearLayout searchAndSort,
            TextInputEditText searchMarks, TextView sectionLabel, Spinner sortMarks, Spinner subjectSpinner,
            ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.examSpinner = examSpinner;
        this.examSubjectSelectors = examSubjectSelectors;
        this.rootLayout = rootLayout;
        this.marksList = marksList;
        this.marksMessage = marksMessage;
        this.marksProgress = marksProgress;
        this.marksSummary = marksSummary;
        this.reloadMarks = reloadMarks;
        this.saveMarks = saveMarks;
        this.searchAndSort = searchAndSort;
        this.searchMarks = searchMarks;
        this.sectionLabel = sectionLabel;
        this.sortMarks = sortMarks;
        this.subjectSpinner = subjectSpinner;
        this.toolbar = toolbar;
    }
}

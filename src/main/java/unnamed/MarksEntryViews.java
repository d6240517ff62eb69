/*
 * Binds one marks row by finding each view by id once, when the row is inflated. Rebinding a
 * recycled row to another student therefore needs no further lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cynetro.teacherapp.thholychildacademy.R;

/**
 * View binding of one row of the marks sheet (layout item_mark_entry): the student's name and
 * roll, the written (theory) and oral (practical) mark fields, the absent box and the row status.
 */
public final class MarksEntryViews {
    public final View root;
    public final View container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    /**
     * The written pair uses the theory ids and the oral pair the practical ids, matching
     * MarksRow's theory and practical keys.
     */
    public final TextInputLayout writtenLayout;
    public final TextInputEditText writtenField;
    public final TextInputLayout oralLayout;
    public final TextInputEditText oralField;
    /**
     * Bound to the absent box. MarksRow calls the same state excluded.
     */
    public final MaterialCheckBox exclusionCheck;

    public MarksEntryViews(View root) {
        this.root = root;
        // findViewById gives null for an id missing from item_mark_entry, so that field would fail
        // only when used.
        this.container = root.findViewById(R.id.markRowContainer);
        this.titleText = root.findViewById(R.id.markStudentName);
        this.subtitleText = root.findViewById(R.id.markStudentInfo);
        this.statusText = root.findViewById(R.id.markStatus);
        this.writtenLayout = root.findViewById(R.id.theoryLayout);
        this.writtenField = root.findViewById(R.id.theoryMark);
        this.oralLayout = root.findViewById(R.id.practicalLayout);
        this.oralField = root.findViewById(R.id.practicalMark);
        this.exclusionCheck = root.findViewById(R.id.absentCheck);
    }

    public static MarksEntryViews inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false. The parent only supplies layout parameters, and RecyclerView
        // attaches the row itself.
        return new MarksEntryViews(inflater.inflate(R.layout.item_mark_entry, parent, false));
    }
}

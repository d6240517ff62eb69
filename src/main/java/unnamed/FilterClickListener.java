/*
 * The page's dialogs read the fragment's current sortMode and filters. While the filter dialog is
 * open, choices are staged in the pending fields and go back to the fragment only on Apply, on
 * Reset or on a sort choice, each of which reruns applyFilters. The filter dialog's dropdown
 * listeners share these fields, so picking a new class also clears the section and rebuilds the
 * section list.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import cynetro.teacherapp.thholychildacademy.R;

import java.util.LinkedHashMap;

/**
 * The students page's buttons, by kind: 0 clears the search, 1 chooses the order (sortMode), 2
 * opens the class, section and balance filters. Balance orders and the balance filter are offered
 * only with the financial permission (filterEnabled).
 */
public final class FilterClickListener implements View.OnClickListener {
    /**
     * Each label's index is the sortMode value that gets stored, and the two balance orders come
     * last so the sort dialog can drop them without the financial permission.
     */
    private static final String[] SORT_LABELS = {
            "Default order",
            "Class: low to high", "Class: high to low",
            "Name: A–Z", "Name: Z–A",
            "Admission no.: low to high", "Admission no.: high to low",
            "Roll no.: low to high", "Roll no.: high to low",
            "Balance: high to low", "Balance: low to high"};

    public final StudentsFragment fragment;
    public final int kind;
    /**
     * Staged filter values for the open dialog; they are overwritten from the fragment each time
     * the dialog opens.
     */
    public String pendingClass = "";
    public String pendingSection = "";
    public String pendingBalance = "";

    public FilterClickListener(StudentsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A click that arrives after the page's views are gone is ignored.
        if (fragment.binding == null) {
            return;
        }
        switch (kind) {
            case 0:
                ((EditText) fragment.binding.searchBox).setText("");
                break;
            case 1:
                showSortDialog();
                break;
            case 2:
                showFilterDialog();
                break;
            default:
                break;
        }
    }

    public void showSortDialog() {
        // Example: with 11 labels and no permission, count is 9, so only indices 0 to 8 are
        // offered.
        int count = fragment.filterEnabled ? SORT_LABELS.length : SORT_LABELS.length - 2;
        String[] labels = new String[count];
        System.arraycopy(SORT_LABELS, 0, labels, 0, count);
        // A stored mode outside the offered range, such as a balance order once the permission is
        // gone, shows Default order as checked.
        int checked = fragment.sortMode >= 0 && fragment.sortMode < count ? fragment.sortMode : 0;
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.sort_students)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // The chosen index becomes the sort mode directly, and the list is filtered
                    // again at once.
                    fragment.sortMode = which;
                    fragment.applyFilters();
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void showFilterDialog() {
        View content = View.inflate(fragment.requireContext(), R.layout.dialog_student_filter, null);
        MaterialAutoCompleteTextView classDropdown = content.findViewById(R.id.dropdownClass);
        MaterialAutoCompleteTextView sectionDropdown = content.findViewById(R.id.dropdownSection);
        MaterialAutoCompleteTextView balanceDropdown = content.findViewById(R.id.dropdownBalance);
        // The balance filter row is hidden without the financial permission.
        content.findViewById(R.id.balanceFilterLayout).setVisibility(fragment.filterEnabled ? View.VISIBLE : View.GONE);
        pendingClass = fragment.classFilter;
        pendingSection = fragment.sectionFilter;
        // A balance filter of 0 is staged as empty text and any other value as its decimal text,
        // so 2 becomes "2", matching the dropdown's keys.
        pendingBalance = fragment.balanceFilter == 0 ? "" : String.valueOf(fragment.balanceFilter);

        // Takes each distinct non-empty class id once, in the order the sorted students give,
        // keeping the first class name seen for it.
        LinkedHashMap<String, String> classes = new LinkedHashMap<>();
        for (AttendanceRecord student : fragment.getSortedStudents()) {
            if (!student.classId.isEmpty() && !classes.containsKey(student.classId)) {
                classes.put(student.classId, student.className);
            }
        }
        StudentsFragment.setupDropdown(classDropdown, "All classes", classes, pendingClass, value -> {
            // Picking the same class again keeps the staged section, and a new class clears it and
            // refills the sections for that class.
            if (!value.equals(pendingClass)) {
                pendingClass = value;
                pendingSection = "";
                setupSections(sectionDropdown);
            }
        });
        // The section list is first filled for the class staged when the dialog opens.
        setupSections(sectionDropdown);
        LinkedHashMap<String, String> balances = new LinkedHashMap<>();
        balances.put("1", "No dues");
        balances.put("2", "With dues");
        StudentsFragment.setupDropdown(balanceDropdown, "All balances", balances, pendingBalance,
                value -> pendingBalance = value);

        // Apply commits the staged values and Reset commits empty ones. Cancel leaves the page's
        // filters as they were, although the staged fields keep the edits until the next opening
        // overwrites them.
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.filter_students)
                .setView(content)
                .setPositiveButton("Apply", (dialog, which) -> apply(pendingClass, pendingSection, pendingBalance))
                .setNeutralButton("Reset", (dialog, which) -> apply("", "", ""))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void setupSections(MaterialAutoCompleteTextView sectionDropdown) {
        StudentsFragment.setupDropdown(sectionDropdown, "All sections", fragment.buildGroupMap(pendingClass),
                pendingSection, value -> pendingSection = value);
    }

    /** Sets the chosen filters on the page and lists what passes them. */
    public void apply(String classId, String sectionId, String balance) {
        if (fragment.binding == null) {
            return;
        }
        fragment.classFilter = classId;
        fragment.sectionFilter = sectionId;
        // Without the financial permission the balance filter is always 0, whatever was staged.
        fragment.balanceFilter = fragment.filterEnabled ? StudentsFragment.parseIntOrZero(balance) : 0;
        fragment.applyFilters();
        fragment.updateFilterIconTint();
    }
}

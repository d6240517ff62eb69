/*
 * Shows a searchable, filterable, sortable student list. onCreateView inflates the layout and
 * binds the required views. onViewCreated wires the list, search box and three buttons to this
 * fragment, shows the progress bar and requests the student list from the server with a handler
 * given this fragment. applyFilters rebuilds filteredStudents from allStudents by search text,
 * class, section and balance, sorts it and updates the empty state, and the adapter displays
 * filteredStudents. binding exists only between onCreateView and onDestroyView, so any method
 * touching views must run in that span.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class StudentsFragment extends Fragment {

    /**
     * Set by onCreateView and cleared by onDestroyView; null outside that span.
     */
    public StudentsBinding binding;
    /**
     * Created in onViewCreated over filteredStudents.
     */
    public StudentsAdapter adapter;

    /**
     * The full unfiltered list; applyFilters and getSortedStudents read it and never change it.
     */
    public ArrayList<AttendanceRecord> allStudents;
    /**
     * The visible subset, cleared and refilled in place by applyFilters; the adapter receives this
     * same list object.
     */
    public ArrayList<AttendanceRecord> filteredStudents;

    public boolean pendingRefresh = false;
    /**
     * Only while this is true does applyFilters apply balanceFilter.
     */
    public boolean filterEnabled = false;
    /**
     * Trimmed and lowercased before matching, so "  RAJ " searches for "raj".
     */
    public String searchQuery = "";
    /**
     * An empty string disables the filter; otherwise only an exact classId match passes.
     */
    public String classFilter = "";
    /**
     * Follows the same rule as classFilter, checked against sectionId.
     */
    public String sectionFilter = "";
    /**
     * 0 disables it, 1 keeps balances at or below zero, and 2 keeps balances above zero; other
     * values keep everything.
     */
    public int balanceFilter = 0;
    /**
     * 1 through 10 select a comparator in sortStudents; 0 and any other value keep the filtered
     * order.
     */
    public int sortMode = 0;

    /**
     * Returns 0 for null, empty or unparsable text: "12" gives 12, while "12a" and " 5" give 0
     * because parseInt does not trim. A value beyond int range also gives 0.
     */
    public static int parseIntOrZero(String value) {
        try {
            return (value != null && !value.isEmpty()) ? Integer.parseInt(value) : 0;
        } catch (NumberFormatException unused) {
            return 0;
        }
    }

    /**
     * Fills a dropdown from an id-to-label map, with a default first entry that stands for no
     * selection.
     */
    public static void setupDropdown(
            MaterialAutoCompleteTextView target,
            String defaultLabel,
            LinkedHashMap<String, String> options,
            String currentValue,
            DropdownSelectionListener listener) {
        // labels and values stay parallel: dropdown position i shows labels[i] and stands for
        // values[i].
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        // The default entry's value is the empty string, the same value the filters treat as
        // unset.
        labels.add(defaultLabel);
        values.add("");

        // LinkedHashMap iterates in insertion order, so options appear in the order they were put
        // in.
        for (Map.Entry<String, String> entry : options.entrySet()) {
            values.add(entry.getKey());
            labels.add(entry.getValue());
        }

        target.setSimpleItems(labels.toArray(new String[0]));

        // Example: options {"3": "Class 3"} gives values ["", "3"]. currentValue "3" selects
        // "Class 3", while an unknown value such as "9" falls back to the default label.
        int selectedIndex = values.indexOf(currentValue);
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        // Passing false sets the text without filtering the dropdown's suggestions.
        target.setText(labels.get(selectedIndex), false);

        // The listener gets the values list so a clicked position maps back to its id.
        target.setOnItemClickListener(new DropdownItemClickListener(listener, values));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Fresh lists are made each time the view is created, before any listener or request can
        // use them.
        allStudents = new ArrayList<>();
        filteredStudents = new ArrayList<>();

        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is built over filteredStudents itself, so in-place changes from applyFilters
        // and sortStudents reach it.
        adapter = new StudentsAdapter(requireContext(), filteredStudents);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        ((EditText) binding.searchBox).addTextChangedListener(new TextWatcherAdapter(4, this));

        ((ImageButton) binding.clearSearchBox).setOnClickListener(new FilterClickListener(this, 0));
        ((ImageButton) binding.btnSort).setOnClickListener(new FilterClickListener(this, 1));
        ((ImageButton) binding.btnFilter).setOnClickListener(new FilterClickListener(this, 2));

        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        ((TextView) binding.tvNoData).setVisibility(View.GONE);

        // The endpoint path is appended to the website_url string resource.
        String url = requireContext().getResources().getString(R.string.website_url)
                + "/api/teacher/get/get-students.php";
        // The response is handled by AttendanceResponseHandler2, which receives this fragment.
        new ApiRequest(requireContext(), 5).send(url, new AttendanceResponseHandler2(11, this));
    }

    /**
     * Rebuilds the visible list from allStudents every time, so it must run again after any change
     * to the list, the search text, the filters or sortMode.
     */
    public final void applyFilters() {
        filteredStudents.clear();
        // The query is trimmed and lowercased once, outside the loop.
        String query = searchQuery.trim().toLowerCase();
        for (AttendanceRecord item : allStudents) {
            // Apply search filter
            if (!query.isEmpty()) {
                // A record passes the search when any of seven fields contains the query, and null
                // fields never match. Name, guardian, phone, student id and contact phone are
                // lowercased first, but roll and admission numbers are compared as stored.
                // Example: query "ra" matches the name "Rahul".
                boolean nameMatch = item.name != null && item.name.toLowerCase().contains(query);
                boolean guardianMatch =
                        item.guardianName != null && item.guardianName.toLowerCase().contains(query);
                boolean phoneMatch =
                        item.parentPhone != null && item.parentPhone.toLowerCase().contains(query);
                boolean rollMatch = item.rollNumber != null && item.rollNumber.contains(query);
                boolean admissionMatch =
                        item.admissionNumber != null && item.admissionNumber.contains(query);
                boolean studentIdMatch =
                        item.studentId != null && item.studentId.toLowerCase().contains(query);
                boolean contactPhoneMatch =
                        item.contactPhone != null && item.contactPhone.toLowerCase().contains(query);
                if (!nameMatch
                        && !guardianMatch
                        && !phoneMatch
                        && !rollMatch
                        && !admissionMatch
                        && !studentIdMatch
                        && !contactPhoneMatch) {
                    continue;
                }
            }
            // Apply class filter
            if (!classFilter.isEmpty() && !classFilter.equals(item.classId)) {
                continue;
            }
            // Apply section filter
            if (!sectionFilter.isEmpty() && !sectionFilter.equals(item.sectionId)) {
                continue;
            }
            // Apply balance filter
            if (filterEnabled) {
                // A balance of 0 passes filter 1 and is dropped by filter 2.
                if (balanceFilter == 1 && item.balance > 0) continue;
                if (balanceFilter == 2 && item.balance <= 0) continue;
            }
            filteredStudents.add(item);
        }
        // Sorting runs after filtering, so only the kept records are ordered.
        sortStudents();
        // An empty result hides the list and shows the no-students message.
        if (filteredStudents.isEmpty()) {
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((TextView) binding.tvNoData).setText(R.string.no_students_found);
            ((TextView) binding.tvNoData).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((TextView) binding.tvNoData).setVisibility(View.GONE);
        }
        // Reassigning items keeps the adapter on this list before it is told to redraw.
        adapter.items = filteredStudents;
        adapter.notifyDataChanged();
    }

    /**
     * Points the adapter at the visible list after a load (applyFilters rebuilds that list), and
     * shows whether filters are set.
     */
    public final void updateList() {
        // Unlike applyFilters, this neither rebuilds nor redraws the list.
        adapter.items = filteredStudents;
        updateFilterIconTint();
    }

    /**
     * Maps section id to display label, walking students in getSortedStudents order and optionally
     * limited to one class.
     */
    public final LinkedHashMap<String, String> buildGroupMap(String groupBy) {
        LinkedHashMap<String, String> groups = new LinkedHashMap<>();
        for (AttendanceRecord item : getSortedStudents()) {
            // An empty groupBy includes every class; otherwise only students whose classId equals
            // it.
            if (!groupBy.isEmpty() && !groupBy.equals(item.classId)) continue;
            String sectionId = item.sectionId;
            String name = item.sectionName;
            // The first student seen for a section fixes its label, and empty section ids are
            // skipped; sectionId must be non-null.
            if (!sectionId.isEmpty() && !groups.containsKey(sectionId)) {
                if (groupBy.isEmpty()) {
                    // Without a class limit, labels carry the class name: className "5" and
                    // sectionName "A" give "5 - A".
                    name = item.className + " - " + name;
                }
                groups.put(sectionId, name);
            }
        }
        return groups;
    }

    /**
     * Sorts filteredStudents in place, and that list is the one the adapter holds.
     */
    public final void sortStudents() {
        switch (sortMode) {
            case 1:
                filteredStudents.sort(new SortComparator(23, this));
                break;
            case 2:
                filteredStudents.sort(new SortComparator(24, this));
                break;
            case 3:
                filteredStudents.sort(new SortComparator(25));
                break;
            case 4:
                filteredStudents.sort(new SortComparator(26));
                break;
            case 5:
                // Mode 5 orders records by the key SortKey(2) extracts, using that key's natural
                // ordering.
                filteredStudents.sort(Comparator.comparing(new SortKey(2)));
                break;
            case 6:
                filteredStudents.sort(new SortComparator(27));
                break;
            case 7:
                filteredStudents.sort(new SortComparator(19, this));
                break;
            case 8:
                filteredStudents.sort(new SortComparator(20, this));
                break;
            case 9:
                filteredStudents.sort(new SortComparator(21));
                break;
            case 10:
                filteredStudents.sort(new SortComparator(22));
                break;
            default:
                break;
        }
    }

    /**
     * Returns a sorted copy and leaves allStudents unchanged.
     */
    public final ArrayList<AttendanceRecord> getSortedStudents() {
        ArrayList<AttendanceRecord> sorted = new ArrayList<>(allStudents);
        // Ordered by the int that ClassOrderKey gives, with ties broken case-insensitively by
        // SortKey(1).
        sorted.sort(
                Comparator
                        .comparingInt(new ClassOrderKey())
                        .thenComparing(new SortKey(1), String.CASE_INSENSITIVE_ORDER));
        return sorted;
    }

    public final void updateFilterIconTint() {
        // Search text and sortMode don't count, and balanceFilter counts even while filterEnabled
        // is false.
        boolean filterActive =
                !classFilter.isEmpty() || !sectionFilter.isEmpty() || balanceFilter != 0;
        // Keep theme_color when no filter is active; switch to green_700 when any filter
        // is present.
        int tintRes = filterActive ? R.color.green_700 : R.color.theme_color;
        ((ImageButton) binding.btnFilter).setImageTintList(
                ColorStateList.valueOf(requireContext().getColor(tintRes)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the view is
        // returned unattached.
        View root = inflater.inflate(R.layout.fragment_students, container, false);
        // Each required child view is looked up in turn; missingId holds the one being checked
        int missingId = R.id.btnFilter;
        ImageButton btnFilter = (ImageButton) ViewFinder.findChildViewById(root, R.id.btnFilter);
        if (btnFilter != null) {
            missingId = R.id.btnSort;
            ImageButton btnSort = (ImageButton) ViewFinder.findChildViewById(root, R.id.btnSort);
            if (btnSort != null) {
                missingId = R.id.clearSearchBox;
                ImageButton clearSearchBox =
                        (ImageButton) ViewFinder.findChildViewById(root, R.id.clearSearchBox);
                if (clearSearchBox != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar =
                            (ProgressBar) ViewFinder.findChildViewById(root, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView =
                                (RecyclerView) ViewFinder.findChildViewById(root, R.id.recyclerView);
                        if (recyclerView != null) {
                            missingId = R.id.searchAndFilterContainer;
                            // These three views must exist but are not kept in the binding.
                            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.searchAndFilterContainer)
                                    != null) {
                                missingId = R.id.searchBox;
                                EditText searchBox =
                                        (EditText) ViewFinder.findChildViewById(root, R.id.searchBox);
                                if (searchBox != null) {
                                    missingId = R.id.searchBoxContainer;
                                    if ((MaterialCardView) ViewFinder.findChildViewById(root, R.id.searchBoxContainer)
                                            != null) {
                                        missingId = R.id.searchIcon;
                                        if ((ImageView) ViewFinder.findChildViewById(root, R.id.searchIcon)
                                                != null) {
                                            missingId = R.id.tvNoData;
                                            TextView tvNoData =
                                                    (TextView) ViewFinder.findChildViewById(root, R.id.tvNoData);
                                            if (tvNoData != null) {
                                                // The root must itself be a RelativeLayout, or this
                                                // cast throws ClassCastException.
                                                RelativeLayout layout = (RelativeLayout) root;
                                                StudentsBinding newBinding = new StudentsBinding();
                                                newBinding.btnFilter = btnFilter;
                                                newBinding.btnSort = btnSort;
                                                newBinding.clearSearchBox = clearSearchBox;
                                                newBinding.progressBar = progressBar;
                                                newBinding.recyclerView = recyclerView;
                                                newBinding.searchBox = searchBox;
                                                newBinding.tvNoData = tvNoData;
                                                binding = newBinding;
                                                return layout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails, with missingId then naming the first absent view: if only
        // btnSort is missing, the message names R.id.btnSort.
        IndexChecks.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        // Returned only if IndexChecks.fail returns.
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment stops holding the old views here. applyFilters and updateFilterIconTint
        // read binding, so they must not run after this until onCreateView runs again.
        binding = null;
    }
}

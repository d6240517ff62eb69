/*
 * Runs a screen where a teacher enters written and oral marks for one section's students, for a
 * chosen exam and subject. onCreate binds the views and reads the section id from the intent. It
 * then either restores a saved JSON snapshot or calls loadMarks, which empties the rows and sends
 * a GET tagged with a new request number. allRows holds every student row; applyFilter rebuilds
 * visibleRows from it by search text and sort mode, and updateSummary counts saved and dirty rows.
 * Next/Done on the keyboard records a target field in handleEditorAction, and later passes focus
 * and scroll it once the list has laid that row out; clearFocusState resets all the focus fields
 * together.
 */
package cynetro.teacherapp.school.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import cynetro.teacherapp.thholychildacademy.R;
import unnamed.MarksEntryCallback;
import unnamed.ActivityDispatchState;
import unnamed.ApiRequest;
import unnamed.BackPressedCallback;
import unnamed.BaseActivity;
import unnamed.DialogCancelListener;
import unnamed.DialogClickListener;
import unnamed.EdgeToEdgeHelper;
import unnamed.ImeVisibilityCallback;
import unnamed.IndexChecks;
import unnamed.FocusRunnable;
import unnamed.FocusState;
import unnamed.LayoutListener;
import unnamed.MarksClickListener;
import unnamed.MarksEntryBinding;
import unnamed.MarksEntryViews;
import unnamed.MarksLayoutManager;
import unnamed.MarksRow;
import unnamed.MarksRowAdapter;
import unnamed.MarksRowHolder;
import unnamed.MarksRunnable;
import unnamed.NextRowTarget;
import unnamed.SortComparator;
import unnamed.SpinnerItemSelectedListener;
import unnamed.TextWatcherAdapter;
import unnamed.ToolbarBinding;
import unnamed.ViewFinder;
import unnamed.ViewInsetsHelper;
import unnamed.ViewTagStore;

/**
 * Holds the screen state as public fields so the helper listeners and runnables constructed with
 * this activity can reach it.
 */
public class MarksEntryActivity extends BaseActivity {
    public MarksEntryBinding binding;
    /**
     * Index into the four sort labels built in onCreate, so 0 means roll number low to high.
     */
    public static final int DEFAULT_SORT = 0;

    public ApiRequest apiClient;
    /**
     * Every loaded row; saved and changed counts and the saved snapshot are always taken from this
     * list, never from the filtered one.
     */
    public final ArrayList<MarksRow> allRows = new ArrayList<>();
    /**
     * Filtered and sorted view of allRows; indexOf on this list gives the adapter position used to
     * find view holders.
     */
    public final ArrayList<MarksRow> visibleRows = new ArrayList<>();
    public final MarksRowAdapter rowAdapter = new MarksRowAdapter(this);
    /**
     * Incremented before each load, and the new value is handed to the response state, so each
     * request carries its own number.
     */
    public int requestCounter = 0;
    public int sectionId;
    public int examId = 0;
    public int subjectId = 0;
    public int sortMode = DEFAULT_SORT;
    public JSONArray exams = new JSONArray();
    public JSONArray subjects = new JSONArray();
    public JSONObject context = new JSONObject();
    /**
     * Set by loadSubjectMaxima from the matching subject entry and left at 0 when none matches; a
     * value above 0 is what makes that mark field a keyboard-advance target.
     */
    public double theoryMax = 0, practicalMax = 0;
    public boolean loading = false, ready = false;
    /**
     * Row whose field should receive focus once its holder is laid out; while non-null, editor
     * actions and scroll adjustment are held back.
     */
    public MarksRow pendingFocusRow = null;
    public boolean pendingTheoryFocus = false;
    /**
     * Target of the last advance; unlike pendingFocusRow it stays set after focus lands, so
     * focusPendingMark can restore it.
     */
    public MarksRow activeRow = null;
    public boolean activeTheoryFocus = false;
    public int focusAttempts = 0;
    public boolean autoAdvance = false;
    public boolean needsScrollCheck = false;
    /**
     * Holder currently pinned as non-recyclable through setFocusedHolder.
     */
    public MarksRowHolder focusedHolder = null;
    public long lastEventTime;
    public final FocusState focusState = new FocusState();

    /**
     * Kept as one instance so removeCallbacks can cancel an earlier postDelayed of it.
     */
    public final MarksRunnable focusRunnable = new MarksRunnable(this, 0);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.apply(this);
        View root = getLayoutInflater().inflate(R.layout.activity_marks_entry, null, false);
        // Tracks the id being looked up, so whichever lookup first returns null is the one named
        // in the error below.
        int missingId = R.id.examSpinner;
        Spinner examSpinner = (Spinner) ViewFinder.find(root, R.id.examSpinner);
        if (examSpinner != null) {
            missingId = R.id.examSubjectSelectors;
            LinearLayout examSubjectSelectors = (LinearLayout) ViewFinder.find(root, R.id.examSubjectSelectors);
            if (examSubjectSelectors != null) {
                LinearLayout rootLayout = (LinearLayout) root;
                missingId = R.id.marksList;
                RecyclerView marksList = (RecyclerView) ViewFinder.find(root, R.id.marksList);
                if (marksList != null) {
                    missingId = R.id.marksMessage;
                    TextView marksMessage = (TextView) ViewFinder.find(root, R.id.marksMessage);
                    if (marksMessage != null) {
                        missingId = R.id.marksProgress;
                        ProgressBar marksProgress = (ProgressBar) ViewFinder.find(root, R.id.marksProgress);
                        if (marksProgress != null) {
                            missingId = R.id.marksSummary;
                            TextView marksSummary = (TextView) ViewFinder.find(root, R.id.marksSummary);
                            if (marksSummary != null) {
                                missingId = R.id.reloadMarks;
                                MaterialButton reloadMarks = (MaterialButton) ViewFinder.find(root, R.id.reloadMarks);
                                if (reloadMarks != null) {
                                    missingId = R.id.saveMarks;
                                    MaterialButton saveMarks = (MaterialButton) ViewFinder.find(root, R.id.saveMarks);
                                    if (saveMarks != null) {
                                        missingId = R.id.searchAndSort;
                                        LinearLayout searchAndSort = (LinearLayout) ViewFinder.find(root, R.id.searchAndSort);
                                        if (searchAndSort != null) {
                                            missingId = R.id.searchMarks;
                                            TextInputEditText searchMarks = (TextInputEditText) ViewFinder.find(root, R.id.searchMarks);
                                            if (searchMarks != null) {
                                                missingId = R.id.sectionLabel;
                                                TextView sectionLabel = (TextView) ViewFinder.find(root, R.id.sectionLabel);
                                                if (sectionLabel != null) {
                                                    missingId = R.id.sortMarks;
                                                    Spinner sortMarks = (Spinner) ViewFinder.find(root, R.id.sortMarks);
                                                    if (sortMarks != null) {
                                                        missingId = R.id.subjectSpinner;
                                                        Spinner subjectSpinner = (Spinner) ViewFinder.find(root, R.id.subjectSpinner);
                                                        if (subjectSpinner != null) {
                                                            missingId = R.id.toolbar;
                                                            View toolbarView = ViewFinder.find(root, R.id.toolbar);
                                                            if (toolbarView != null) {
                                                                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                                // The binding is only built when every lookup
                                                                // succeeded; any null leaves it null.
                                                                binding = new MarksEntryBinding(rootLayout, examSpinner,
                                                                        examSubjectSelectors, rootLayout, marksList, marksMessage,
                                                                        marksProgress, marksSummary, reloadMarks, saveMarks,
                                                                        searchAndSort, searchMarks, sectionLabel, sortMarks,
                                                                        subjectSpinner, toolbar);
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
                    }
                }
            }
        }
        // Stops setup when a view is missing, naming the resource id reached by the chain above.
        if (binding == null) {
            IndexChecks.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            return;
        }
        setContentView(binding.rootLayout);
        ViewInsetsHelper.setInsetsListener(binding.rootLayout, new MarksEntryCallback(this, 2));
        ViewCompat.setWindowInsetsAnimationCallback(binding.rootLayout, new ImeVisibilityCallback(this));
        apiClient = new ApiRequest(this, 5);
        try {
            // A missing or non-numeric sectionId throws here (parseInt of null throws too), and
            // the screen closes instead of loading.
            sectionId = Integer.parseInt(getIntent().getStringExtra("sectionId"));
        } catch (Exception error) {
            finish(); return;
        }
        binding.toolbar.toolbarTitle.setText("Mark Entry");
        binding.toolbar.menuButton.setVisibility(View.INVISIBLE);
        binding.toolbar.backButton.setOnClickListener(new MarksClickListener(this, 0));
        binding.sectionLabel.setText(getIntent().getStringExtra("className") + " · " + getIntent().getStringExtra("sectionName"));
        binding.marksList.setLayoutManager(new MarksLayoutManager(this, 0));
        // Without an item animator, refreshes redraw rows in place and do not animate them.
        binding.marksList.setItemAnimator(null);
        // RecyclerView no longer restores focus itself after layout; the focus methods below place
        // it.
        binding.marksList.setPreserveFocusAfterLayout(false);
        binding.marksList.setAdapter(rowAdapter);
        binding.marksList.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 1));
        // The sort mode is saved separately from the marks snapshot, so it survives even when that
        // snapshot cannot be restored.
        sortMode = savedInstanceState == null ? DEFAULT_SORT : savedInstanceState.getInt("marksSort", DEFAULT_SORT);
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[] {
                "Roll: low to high", "Roll: high to low", "Name: A–Z", "Name: Z–A"
        });
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // setSelection uses the same index as sortMode, so the four labels must stay in sort-mode
        // order 0 to 3.
        binding.sortMarks.setAdapter(sortAdapter); binding.sortMarks.setSelection(sortMode);
        binding.sortMarks.setOnItemSelectedListener(new SpinnerItemSelectedListener(2, new MarksEntryCallback(this, 3)));
        binding.searchMarks.addTextChangedListener(new TextWatcherAdapter(2, new MarksRunnable(this, 4)));
        binding.reloadMarks.setOnClickListener(new MarksClickListener(this, 1));
        binding.saveMarks.setOnClickListener(new MarksClickListener(this, 2));
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));

        // Restores exam, subject, menus and edited rows from onSaveInstanceState, so unsaved
        // entries survive recreation without a new request.
        if (savedInstanceState != null && savedInstanceState.containsKey("marksState")) {
            try {
                JSONObject state = new JSONObject(savedInstanceState.getString("marksState"));
                examId = state.getInt("exam");
                subjectId = state.getInt("subject");
                exams = state.getJSONArray("exams");
                context = state.getJSONObject("context");
                subjects = context.optJSONArray("subjects"); if (subjects == null) subjects = new JSONArray();
                ready = state.getBoolean("ready");
                // A snapshot taken mid-load has no usable rows, so the same exam and subject are
                // fetched again instead.
                if (!ready) { loadMarks(examId, subjectId); return; }
                // The maxima are not stored in the snapshot; they are derived again from the
                // restored subjects and subjectId.
                loadSubjectMaxima();
                JSONArray rows = state.getJSONArray("rows");
                for (int i = 0; i < rows.length(); i++) allRows.add(new MarksRow(this, rows.getJSONObject(i), true));
                setupSpinners();
                applyFilter();
                binding.marksMessage.setText("Entries restored. Save checks your permission and the latest exam settings.");
                return;
            } catch (Exception error) { allRows.clear(); subjectId = 0; examId = 0; }
        }

        loadMarks(0, 0);
    }

    /**
     * Resets focus and rows before each request, so the list shows empty while loading and no
     * stale rows can be edited.
     */
    public final void loadMarks(int requestedExamId, int requestedSubjectId) {
        clearFocusState();
        examId = requestedExamId;
        subjectId = requestedSubjectId;
        ready = false;
        allRows.clear();
        applyFilter();
        setLoading(true);
        binding.marksMessage.setText("Loading students and exam settings…");
        // Pre-increment gives the first request number 1; the value is passed with the callback
        // state.
        int request = ++requestCounter;
        // Zero ids are left out, so section 12 with exam 3 and no subject gives
        // "…/api/teacher/marks.php?section_id=12&exam_id=3".
        String url = getString(R.string.website_url) + "/api/teacher/marks.php?section_id=" + sectionId;
        if (examId > 0) url = url + "&exam_id=" + examId;
        if (subjectId > 0) url = url + "&subject_id=" + subjectId;
        apiClient.get(url, new ActivityDispatchState(request, 5, this));
    }

    /**
     * Both maxima start at 0, so a subjectId absent from subjects leaves both fields without a
     * maximum.
     */
    public final void loadSubjectMaxima() {
        practicalMax = 0; theoryMax = 0;
        // The loop does not break, so if two entries share the id, the later one's maxima win.
        for (int i = 0; i < subjects.length(); i++) {
            JSONObject subject = subjects.optJSONObject(i);
            if (subject.optInt("id") == subjectId) { theoryMax = subject.optDouble("theory_max"); practicalMax = subject.optDouble("practical_max"); }
        }
    }

    /**
     * Accepts 1 to 4 integer digits with an optional 1 or 2 decimal places and no sign, then caps
     * at max. With max 20: "12.5" passes, "25" fails the cap, "12.345" and ".5" fail the pattern.
     */
    public static boolean isValidMark(String value, double max) {
        if (!value.matches("\\d{1,4}(\\.\\d{1,2})?")) return false;
        try { return Double.parseDouble(value) <= max; } catch (Exception error) { return false; }
    }

    /**
     * Whole values drop the decimal part, so 20.0 shows as "20" and 12.5 as "12.5".
     */
    public static String formatMark(double value) { return value == (int) value ? String.valueOf((int) value) : String.valueOf(value); }

    public final int countChangedRows() { int changed = 0; for (MarksRow row : allRows) if (row.dirty) changed++; return changed; }

    /**
     * Runs the action at once when no row is dirty; otherwise the action waits on the dialog's
     * Discard button.
     */
    public final void confirmDiscardThen(Runnable action) {
        if (countChangedRows() == 0) { action.run(); return; }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, 0).setTitle("Unsaved marks");
        dialog.setMessage("Discard your changes and continue?");
        dialog.setPositiveButton("Discard", new DialogClickListener(2, action));
        dialog.setNegativeButton("Keep editing", new DialogClickListener(3, this));
        dialog.setOnCancelListener(new DialogCancelListener(2, this));
        dialog.show();
    }

    public final int dpToPx(int dp) {
        // Rounds to whole pixels; 12 dp at density 2.75 gives 33 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the focused view only when it is a theory or practical mark field; any other focused
     * view gives null.
     */
    public final EditText getFocusedMarkField() {
        View focus = getCurrentFocus();
        if (focus instanceof EditText && (focus.getId() == R.id.theoryMark || focus.getId() == R.id.practicalMark))
            return (EditText) focus;
        return null;
    }

    /**
     * Called before loads and refilters, since row positions change and the old focus target may
     * be gone. Moving focus to the root and hiding the keyboard ends editing; the focused holder
     * is unpinned so it can be recycled again.
     */
    public final void clearFocusState() {
        pendingFocusRow = null;
        activeRow = null;
        setFocusedHolder(null);
        focusState.autoAdvanced = false;
        focusState.pending = false;
        focusState.active = false;
        focusState.studentId = null;
        binding.rootLayout.removeCallbacks(focusRunnable);
        binding.rootLayout.requestFocus();
        if (ViewCompat.getWindowInsetsController(binding.rootLayout) != null) {
            ViewCompat.getWindowInsetsController(binding.rootLayout).hide(WindowInsetsCompat.Type.ime());
        }
        updateMessageVisibility();
    }

    /**
     * While a field is being edited through focusState, the selectors, search row and message are
     * hidden to give the list room; visibility is only set when it differs, to avoid needless
     * relayouts.
     */
    public final void updateMessageVisibility() {
        int visibility = focusState.active ? View.GONE : View.VISIBLE;
        if (binding.examSubjectSelectors.getVisibility() != visibility) binding.examSubjectSelectors.setVisibility(visibility);
        if (binding.searchAndSort.getVisibility() != visibility) binding.searchAndSort.setVisibility(visibility);
        if (binding.marksMessage.getVisibility() != visibility) binding.marksMessage.setVisibility(visibility);
        // The header change alters list height, so a scroll check is flagged and a runnable is
        // queued on the list.
        needsScrollCheck = true;
        binding.marksList.post(new MarksRunnable(this, 1));
    }

    /**
     * Cancels any queued check first, so at most one is pending; a new one is posted only outside
     * auto-advance and when focusAttempts is 0.
     */
    public final void scheduleFocusCheck() {
        binding.rootLayout.removeCallbacks(focusRunnable);
        if (!autoAdvance && focusAttempts == 0) binding.rootLayout.postDelayed(focusRunnable, 250);
    }

    /**
     * Retries are expected: while the list is computing layout, or the target holder is not bound
     * yet or shows another row, the method returns with pendingFocusRow still set.
     */
    public final void focusNextPendingRow() {
        if (pendingFocusRow == null || binding.marksList.isComputingLayout()) return;
        int position = visibleRows.indexOf(pendingFocusRow);
        // The target vanished from the filtered list, or a load started, so the whole focus state
        // is dropped.
        if (position < 0 || loading || !ready) { clearFocusState(); return; }
        RecyclerView.ViewHolder holder = binding.marksList.findViewHolderForAdapterPosition(position);
        if (!(holder instanceof MarksRowHolder)) return;
        MarksRowHolder rowHolder = (MarksRowHolder) holder;
        if (rowHolder.row != pendingFocusRow) return;
        MarksEntryViews row = rowHolder.views;
        TextInputEditText input = pendingTheoryFocus ? row.writtenField : row.oralField;
        // A disabled field or a refused focus request abandons the pending target but keeps
        // activeRow.
        if (!input.isEnabled() || !input.requestFocus()) { pendingFocusRow = null; focusState.pending = false; scheduleFocusCheck(); return; }
        pendingFocusRow = null;
        focusState.pending = false;
        // Pins the holder so the focused EditText is not recycled onto another student while the
        // list scrolls.
        setFocusedHolder(rowHolder);
        input.post(new FocusRunnable(this, activeRow, activeTheoryFocus, input));
        updateMessageVisibility(); scheduleFocusCheck();
    }

    /**
     * Adjusts the list's bottom padding and scroll so the focused mark field sits inside the
     * visible area above the keyboard.
     */
    public final void keepFocusedMarkVisible() {
        if (pendingFocusRow != null) return;
        EditText focused = getFocusedMarkField();
        RecyclerView list = binding.marksList;
        RecyclerView.ViewHolder focusedViewHolder = null;
        if (focused != null) { View view = list.findContainingItemView(focused); if (view != null) focusedViewHolder = list.getChildViewHolder(view); }
        // Leaves the layout alone when focus sits on a different field from the one focusState is
        // tracking.
        if (focusState.active && focusedViewHolder instanceof MarksRowHolder
                && !focusState.matches(((MarksRowHolder) focusedViewHolder).row.studentId, focused.getId() == R.id.theoryMark))
            return;
        boolean hasFocusState = focusState.active;
        // Rects cannot be measured mid-layout, so the check is flagged for a later pass.
        if (list.isComputingLayout()) { needsScrollCheck = true; return; }
        Rect listRect = new Rect(), markRect = new Rect();
        if (focusedViewHolder instanceof MarksRowHolder) {
            MarksEntryViews row = ((MarksRowHolder) focusedViewHolder).views;
            // Both rects are converted into list coordinates: listRect is the row container,
            // markRect the field's layout.
            row.container.getDrawingRect(listRect); list.offsetDescendantRectToMyCoords(row.container, listRect);
            View input = focused.getId() == R.id.theoryMark ? row.writtenLayout : row.oralLayout;
            input.getDrawingRect(markRect); list.offsetDescendantRectToMyCoords(input, markRect);
        }
        // Extra bottom padding lets the focused row scroll up to the top of the list.
        int requiredBottom = hasFocusState && focusedViewHolder instanceof MarksRowHolder
                ? Math.max(dpToPx(12), list.getHeight() - Math.max(0, markRect.bottom - listRect.top) + dpToPx(12))
                : dpToPx(12);
        // Changing padding triggers a relayout, so the method returns and flags a later check that
        // scrolls with the new geometry. For example, a list 1000 px tall, a field bottom 300 px
        // below the row top and 12 dp = 33 px give padding 733.
        if (list.getPaddingBottom() != requiredBottom) { list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), requiredBottom); needsScrollCheck = true; return; }
        // Padding alone is done for unfocused or untracked fields and for an unmeasured list.
        if (focused == null || !hasFocusState || list.getHeight() == 0 || !(focusedViewHolder instanceof MarksRowHolder)) return;
        int rowTop = listRect.top,
                inputTop = markRect.top,
                contentBottom = markRect.bottom + dpToPx(8),
                topLimit = list.getPaddingTop() + dpToPx(4),
                bottomLimit = list.getHeight() - dpToPx(12),
                scroll = 0;

        // Picks the smallest useful scroll. If row top to field bottom plus 8 dp fits, the row top
        // aligns to topLimit. Else, if the field fits and its top is already below topLimit, only
        // the bottom is pulled up. Otherwise the field top aligns to topLimit. With topLimit 11,
        // bottomLimit 967, row top 500 and contentBottom 800, the span 300 fits and the scroll is
        // 489.
        if (bottomLimit > topLimit && contentBottom > inputTop) {
            int availableHeight = bottomLimit - topLimit;
            if (contentBottom - rowTop <= availableHeight) scroll = rowTop - topLimit;
            else if (contentBottom - inputTop <= availableHeight && inputTop >= topLimit) scroll = Math.max(0, contentBottom - bottomLimit);
            else scroll = inputTop - topLimit;
        }

        if (scroll != 0) { list.scrollBy(0, scroll); list.post(new MarksRunnable(this, 2)); }
    }

    /**
     * Puts focus back on activeRow's field during auto-advance, but only once the list is idle,
     * laid out and no advance is pending.
     */
    public final void focusPendingMark() {
        if (!focusState.active || activeRow == null || pendingFocusRow != null
                || !autoAdvance || loading || !ready || binding.marksList.isComputingLayout()
                || binding.marksList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        int position = visibleRows.indexOf(activeRow);
        if (position < 0) return;
        RecyclerView.ViewHolder holder = binding.marksList.findViewHolderForAdapterPosition(position);
        if (!(holder instanceof MarksRowHolder)) return;
        MarksRowHolder rowHolder = (MarksRowHolder) holder;
        if (rowHolder.row != activeRow) return;
        MarksEntryViews row = rowHolder.views;
        TextInputEditText input = activeTheoryFocus ? row.writtenField : row.oralField;
        // A field that already has focus needs no request, which also keeps repeated calls from
        // reposting the runnable.
        if (!input.isEnabled() || input.hasFocus() || !input.requestFocus()) return;
        setFocusedHolder(rowHolder);
        input.post(new FocusRunnable(this, activeRow, activeTheoryFocus, input));
    }

    public final boolean handleEditorAction(MarksRow row, boolean theory, int actionId, KeyEvent keyEvent) {
        // For hardware Enter, other keys are left unconsumed; key-up and auto-repeat events are
        // consumed but ignored, so one press advances once.
        if (keyEvent != null) {
            if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER
                    && keyEvent.getKeyCode() != KeyEvent.KEYCODE_NUMPAD_ENTER)
                return false;
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN
                    || keyEvent.getRepeatCount() != 0)
                return true;
        } else if (actionId != EditorInfo.IME_ACTION_NEXT
                && actionId != EditorInfo.IME_ACTION_DONE)
            return false;
        // The action is consumed but does nothing while loading, before data is ready, or while
        // the previous advance has not landed.
        if (loading || !ready || pendingFocusRow != null || row == null)
            return true;
        FocusState fs = focusState;
        // If Enter arrives on a field other than the tracked one, focus is sent back to the
        // tracked field rather than advancing from the wrong row.
        if (fs.studentId != null && !fs.matches(row.studentId, theory)) {
            focusPendingMark();
            return true;
        }
        int current = visibleRows.indexOf(row);
        boolean hasTheoryMax = theoryMax > 0.0;
        boolean hasPracticalMax = practicalMax > 0.0;

        // From a theory mark go to the same row's practical mark, otherwise to the next editable row.
        NextRowTarget next = null;
        // With both maxima set (say written 80, oral 20), Enter on row 3's written mark goes to
        // row 3's oral mark. Enter on the oral mark goes to the written mark of the next row that
        // is neither locked nor excluded, skipping others. With no written maximum the next row's
        // oral mark is used; with neither maximum there is no target.
        if (current >= 0 && current < visibleRows.size()) {
            if (theory && hasPracticalMax) {
                MarksRow currentRow = visibleRows.get(current);
                if (!currentRow.locked && !currentRow.excluded) {
                    next = new NextRowTarget(current, false);
                }
            }
            if (next == null && (hasTheoryMax || hasPracticalMax)) {
                for (int pos = current + 1; pos < visibleRows.size(); pos++) {
                    MarksRow candidate = visibleRows.get(pos);
                    if (!candidate.locked && !candidate.excluded) {
                        next = new NextRowTarget(pos, hasTheoryMax);
                        break;
                    }
                }
            }
        }
        // No target (last editable row, or no maxima) ends editing and hides the keyboard.
        if (next == null) {
            clearFocusState();
            return true;
        }
        MarksRow targetRow = visibleRows.get(next.index);
        pendingFocusRow = targetRow;
        pendingTheoryFocus = next.theory;
        activeRow = targetRow;
        activeTheoryFocus = next.theory;
        fs.studentId = targetRow.studentId;
        fs.theory = next.theory;
        // OR keeps the flag set once any advance happened under auto-advance, until
        // clearFocusState resets it.
        fs.autoAdvanced |= autoAdvance;
        fs.active = true;
        fs.pending = true;
        // A delayed check would compete with this advance, so it is cancelled before the header is
        // hidden.
        binding.rootLayout.removeCallbacks(focusRunnable);
        updateMessageVisibility();
        // Scrolls only when the target is off-screen, placing it 12 dp below the list top so it
        // binds and focusNextPendingRow can find it.
        if (binding.marksList.findViewHolderForAdapterPosition(next.index) == null) {
            LinearLayoutManager lm = (LinearLayoutManager) binding.marksList.getLayoutManager();
            lm.scrollToPositionWithOffset(next.index, dpToPx(12));
        }
        binding.marksList.post(new MarksRunnable(this, 3));
        return true;
    }

    /**
     * RecyclerView counts setIsRecyclable calls, so the early return and the release of the old
     * holder keep each pin matched by one unpin.
     */
    public final void setFocusedHolder(MarksRowHolder holder) {
        if (focusedHolder == holder)
            return;
        if (focusedHolder != null) {
            focusedHolder.setIsRecyclable(true);
        }
        focusedHolder = holder;
        if (focusedHolder != null) {
            focusedHolder.setIsRecyclable(false);
        }
    }

    /**
     * Starting a load drops focus first. The subject menu unlocks only after an exam is chosen and
     * when the context has no routine_error. The rows are refreshed so their enabled state follows
     * loading.
     */
    public final void setLoading(boolean value) { if (value) clearFocusState(); loading = value; binding.marksProgress.setVisibility(value ? View.VISIBLE : View.GONE); binding.reloadMarks.setEnabled(!value); binding.examSpinner.setEnabled(!value); binding.subjectSpinner.setEnabled(!value && examId > 0 && context.optString("routine_error").isEmpty()); binding.searchMarks.setEnabled(!value); binding.sortMarks.setEnabled(!value); updateSummary(); rowAdapter.refresh(); }

    /**
     * Listeners are removed before adapters and selections change, so the programmatic selections
     * below do not fire the exam or subject handlers.
     */
    public final void setupSpinners() {
        binding.examSpinner.setOnItemSelectedListener(null);
        binding.subjectSpinner.setOnItemSelectedListener(null);
        ArrayList<String> examNames = new ArrayList<>(); examNames.add("Choose exam");
        for (int i = 0; i < exams.length(); i++) {
            examNames.add(exams.optJSONObject(i).optString("exam_name"));
        }
        ArrayAdapter<String> examAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, examNames);
        examAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.examSpinner.setAdapter(examAdapter);
        int examSelection = 0;
        for (int i = 0; i < exams.length(); i++) {
            // Position 0 is the placeholder, so a match at exams index 2 selects position 3; no
            // match leaves the placeholder selected.
            if (exams.optJSONObject(i).optInt("id") == examId) { examSelection = i + 1; break; }
        }
        binding.examSpinner.setSelection(examSelection);

        ArrayList<String> subjectNames = new ArrayList<>(); subjectNames.add("Choose subject");
        for (int i = 0; i < subjects.length(); i++) {
            subjectNames.add(subjects.optJSONObject(i).optString("subject_name"));
        }
        ArrayAdapter<String> subjectAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subjectNames);
        subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.subjectSpinner.setAdapter(subjectAdapter);
        int subjectSelection = 0;
        for (int i = 0; i < subjects.length(); i++) {
            if (subjects.optJSONObject(i).optInt("id") == subjectId) { subjectSelection = i + 1; break; }
        }
        binding.subjectSpinner.setSelection(subjectSelection);
        binding.examSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(2, new MarksEntryCallback(this, 0)));
        binding.subjectSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(2, new MarksEntryCallback(this, 1)));
        // Reapplies the current loading flag to refresh enabled states, such as the subject menu
        // now that examId and context are known.
        setLoading(loading);
    }

    public final void applyFilter() {
        // Filtering moves rows between positions, so any active or pending focus is dropped first.
        if (getFocusedMarkField() != null || pendingFocusRow != null || focusState.active) {
            clearFocusState();
        } else {
            pendingFocusRow = null;
        }
        // An empty query matches every row; otherwise it is a case-insensitive substring test on
        // name, roll number and student id joined by spaces.
        String query = binding.searchMarks.getText() == null ? "" : binding.searchMarks.getText().toString().trim().toLowerCase(Locale.ROOT);
        visibleRows.clear();
        for (MarksRow row : allRows) {
            String text = (row.studentName + " " + row.rollNumber + " " + row.studentId).toLowerCase(Locale.ROOT);
            if (text.contains(query)) visibleRows.add(row);
        }
        visibleRows.sort(new SortComparator(sortMode));
        rowAdapter.refresh(); updateSummary();
    }

    /**
     * Before data is ready only the student count shows; afterwards, for example "Written / 80  ·
     * Oral / 20" then "12/40 saved · 3 changed".
     */
    public final void updateSummary() {
        int savedRows = 0; for (MarksRow row : allRows) if (row.saved) savedRows++;
        binding.marksSummary.setText(!ready ? allRows.size() + " students" : "Written / " + formatMark(theoryMax) + "  ·  Oral / " + formatMark(practicalMax) + "\n" + savedRows + "/" + allRows.size() + " saved · " + countChangedRows() + " changed");
        // Save is enabled only when not loading, ready, and at least one row is dirty.
        binding.saveMarks.setText(loading ? "Please wait…" : "Save marks (" + countChangedRows() + ")"); binding.saveMarks.setEnabled(!loading && ready && countChangedRows() > 0);
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("marksSort", sortMode);
        // Keys match those read back in onCreate; if serialization throws, only marksSort is
        // stored and the next creation starts a fresh load.
        try {
            JSONArray rows = new JSONArray(); for (MarksRow row : allRows) rows.put(row.toJson());
            outState.putString("marksState", new JSONObject().put("exam", examId).put("subject", subjectId)
                    .put("exams", exams).put("context", context).put("ready", ready).put("rows", rows).toString());
        } catch (Exception ignored) { }
    }

    @Override public final void onDestroy() {
        // Cancels the queued focus check and unpins the held row before the views go away.
        binding.rootLayout.removeCallbacks(focusRunnable);
        setFocusedHolder(null);
        super.onDestroy();
    }

}

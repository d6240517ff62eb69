/*
 * Shows the students of one class section with their attendance, loaded from the school's web API.
 * onCreate inflates the layout and checks the required child views in a fixed order, keeping most
 * of them in a StudentListBinding and failing with the name of the first one it cannot find. When
 * the device is online it reads the class and section from the launching Intent, sets the toolbar
 * title, wires seven actions through ActionClickListener selectors 0 to 6 plus a pull-to-refresh
 * reload, and calls loadStudents. loadStudents swaps in the loader and hands the request to
 * ApiRequest with a ResponseCallback carrying the same four values, and onResume keeps the
 * adapter's recent-attendance display in step with the setting.
 */
package cynetro.teacherapp.school.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import unnamed.ActionClickListener;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.StudentAttendanceAdapter;
import unnamed.BaseActivity;
import unnamed.EdgeToEdgeHelper;
import unnamed.IndexChecks;
import unnamed.ReloadListener;
import unnamed.ResponseCallback;
import unnamed.StudentListBinding;
import unnamed.TextWatcherAdapter;
import unnamed.ToolbarBinding;
import unnamed.ViewFinder;
import unnamed.ViewInsetsHelper;
import unnamed.ViewTagStore;

public class StudentListActivity extends BaseActivity {
    public static final int STATIC_INIT_MARKER;
    /**
     * Built once in onCreate after every lookup succeeds; loadStudents reads it without a check,
     * so it must not run before that point.
     */
    public StudentListBinding binding;
    /**
     * onResume skips its settings check while this is null.
     */
    public StudentAttendanceAdapter adapter;
    public final ArrayList students = new ArrayList<>();
    public int sortMode = 0;
    /** The search box's one watcher, added with the first list (TaskRunner kind 28). */
    public TextWatcherAdapter searchWatcher;

    static {
        STATIC_INIT_MARKER = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        View view = getLayoutInflater()
                .inflate(cynetro.teacherapp.thholychildacademy.R.layout.activity_student_list, null, false);
        // missingId is updated before each lookup, so the failure at the end of onCreate names the
        // first view that is absent. The chain stops at the first null, and no later view is
        // looked up.
        int missingId = cynetro.teacherapp.thholychildacademy.R.id.bottomButtonsContainer;
        if (ViewFinder.findChildView(view, cynetro.teacherapp.thholychildacademy.R.id.bottomButtonsContainer) != null) {
            missingId = cynetro.teacherapp.thholychildacademy.R.id.btnSort;
            ImageButton btnSort = (ImageButton) ViewFinder.findChildView(view, cynetro.teacherapp.thholychildacademy.R.id.btnSort);
            if (btnSort != null) {
                missingId = cynetro.teacherapp.thholychildacademy.R.id.changeStatusButton;
                MaterialButton changeStatusButton = (MaterialButton) ViewFinder.findChildView(view,
                        cynetro.teacherapp.thholychildacademy.R.id.changeStatusButton);
                if (changeStatusButton != null) {
                    missingId = cynetro.teacherapp.thholychildacademy.R.id.clearSearchBox;
                    ImageButton clearSearchBox = (ImageButton) ViewFinder.findChildView(view,
                            cynetro.teacherapp.thholychildacademy.R.id.clearSearchBox);
                    if (clearSearchBox != null) {
                        missingId = cynetro.teacherapp.thholychildacademy.R.id.loaderContainer;
                        RelativeLayout loaderContainer = (RelativeLayout) ViewFinder.findChildView(view,
                                cynetro.teacherapp.thholychildacademy.R.id.loaderContainer);
                        if (loaderContainer != null) {
                            // The inflated root must be a RelativeLayout; it becomes both the
                            // binding's root and the content view.
                            RelativeLayout root = (RelativeLayout) view;
                            missingId = cynetro.teacherapp.thholychildacademy.R.id.mainContainer;
                            RelativeLayout mainContainer = (RelativeLayout) ViewFinder.findChildView(view,
                                    cynetro.teacherapp.thholychildacademy.R.id.mainContainer);
                            if (mainContainer != null) {
                                missingId = cynetro.teacherapp.thholychildacademy.R.id.qrScanButton;
                                MaterialButton qrScanButton = (MaterialButton) ViewFinder.findChildView(view,
                                        cynetro.teacherapp.thholychildacademy.R.id.qrScanButton);
                                if (qrScanButton != null) {
                                    missingId = cynetro.teacherapp.thholychildacademy.R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view,
                                            cynetro.teacherapp.thholychildacademy.R.id.recyclerView);
                                    if (recyclerView != null) {
                                        missingId = cynetro.teacherapp.thholychildacademy.R.id.searchAndFilterContainer;
                                        // searchAndFilterContainer, searchBoxContainer,
                                        // searchIcon, summaryContainer and bottomButtonsContainer
                                        // are only checked for presence and not kept in the
                                        // binding, but the layout must still contain them.
                                        if (ViewFinder.findChildView(view,
                                                cynetro.teacherapp.thholychildacademy.R.id.searchAndFilterContainer)
                                                != null) {
                                            missingId = cynetro.teacherapp.thholychildacademy.R.id.searchBox;
                                            EditText searchBox = (EditText) ViewFinder.findChildView(view,
                                                    cynetro.teacherapp.thholychildacademy.R.id.searchBox);
                                            if (searchBox != null) {
                                                missingId = cynetro.teacherapp.thholychildacademy.R.id.searchBoxContainer;
                                                if (ViewFinder.findChildView(view,
                                                        cynetro.teacherapp.thholychildacademy.R.id.searchBoxContainer)
                                                        != null) {
                                                    missingId = cynetro.teacherapp.thholychildacademy.R.id.searchIcon;
                                                    if (ViewFinder.findChildView(view,
                                                            cynetro.teacherapp.thholychildacademy.R.id.searchIcon) != null) {
                                                        missingId = cynetro.teacherapp.thholychildacademy.R.id.submitButton;
                                                        MaterialButton submitButton = (MaterialButton) ViewFinder.findChildView(view,
                                                                cynetro.teacherapp.thholychildacademy.R.id.submitButton);
                                                        if (submitButton != null) {
                                                            missingId = cynetro.teacherapp.thholychildacademy.R.id.summaryContainer;
                                                            if (ViewFinder.findChildView(view,
                                                                    cynetro.teacherapp.thholychildacademy.R.id.summaryContainer)
                                                                    != null) {
                                                                missingId = cynetro.teacherapp.thholychildacademy.R.id.swipeRefreshLayout;
                                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(view,
                                                                        cynetro.teacherapp.thholychildacademy.R.id.swipeRefreshLayout);
                                                                if (swipeRefreshLayout != null) {
                                                                    missingId = cynetro.teacherapp.thholychildacademy.R.id.toolbar;
                                                                    View toolbarView = ViewFinder.findChildView(view,
                                                                            cynetro.teacherapp.thholychildacademy.R.id.toolbar);
                                                                    if (toolbarView != null) {
                                                                        // The toolbar is an included layout, so it gets its
                                                                        // own binding; its title, back button and menu
                                                                        // button are used below.
                                                                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                                        missingId = cynetro.teacherapp.thholychildacademy.R.id.tvTotalAbsent;
                                                                        TextView tvTotalAbsent = (TextView) ViewFinder.findChildView(view,
                                                                                cynetro.teacherapp.thholychildacademy.R.id.tvTotalAbsent);
                                                                        if (tvTotalAbsent != null) {
                                                                            missingId = cynetro.teacherapp.thholychildacademy.R.id.tvTotalPresent;
                                                                            TextView tvTotalPresent = (TextView) ViewFinder.findChildView(view,
                                                                                    cynetro.teacherapp.thholychildacademy.R.id.tvTotalPresent);
                                                                            if (tvTotalPresent != null) {
                                                                                missingId = cynetro.teacherapp.thholychildacademy.R.id.tvTotalStudents;
                                                                                TextView tvTotalStudents = (TextView) ViewFinder.findChildView(view,
                                                                                        cynetro.teacherapp.thholychildacademy.R.id.tvTotalStudents);
                                                                                if (tvTotalStudents != null) {
                                                                                    // The binding takes the views in this fixed order,
                                                                                    // with the ToolbarBinding in place of the raw
                                                                                    // toolbar view.
                                                                                    binding = new StudentListBinding(root, btnSort,
                                                                                            changeStatusButton, clearSearchBox,
                                                                                            loaderContainer, mainContainer, qrScanButton,
                                                                                            recyclerView, searchBox, submitButton,
                                                                                            swipeRefreshLayout, toolbar, tvTotalAbsent,
                                                                                            tvTotalPresent, tvTotalStudents);
                                                                                    // The content view is the same root the binding
                                                                                    // holds, so the binding's views are the ones on
                                                                                    // screen.
                                                                                    setContentView(root);
                                                                                    // R.id.main is looked up through the activity only
                                                                                    // after setContentView, because before that the
                                                                                    // window has no content to search; the insets
                                                                                    // listener goes on that view, not on the root.
                                                                                    View mainView = findViewById(cynetro.teacherapp.thholychildacademy.R.id.main);
                                                                                    IndexChecks insetsListener = new IndexChecks(10);
                                                                                    WeakHashMap viewMap = ViewTagStore.viewMap;
                                                                                    ViewInsetsHelper.setInsetsListener(mainView, insetsListener);
                                                                                    // Offline, the toast (duration 0 is LENGTH_SHORT)
                                                                                    // and the error dialog are shown, and the method
                                                                                    // returns before reading the extras or wiring any
                                                                                    // listener, so no list is loaded.
                                                                                    if (!AppUtils.isNetworkAvailable(this)) {
                                                                                        Toast.makeText(this, "No internet connection",
                                                                                                0).show();
                                                                                        AppUtils.showErrorDialogWithAction(this, "No internet connection",
                                                                                                "Please check your internet connection and try again.");
                                                                                        return;
                                                                                    }
                                                                                    Intent intent = getIntent();
                                                                                    // The four extras are read without checks; a missing
                                                                                    // one is null and is passed on as null, and string
                                                                                    // concatenation writes it as the text null. Example:
                                                                                    // className 5 and sectionName A give the title 5 -
                                                                                    // A.
                                                                                    String className = intent.getStringExtra("className");
                                                                                    String sectionName = intent.getStringExtra("sectionName");
                                                                                    String classId = intent.getStringExtra("classId");
                                                                                    String sectionId = intent.getStringExtra("sectionId");
                                                                                    String displayTitle = className + " - " + sectionName;
                                                                                    binding.toolbar.toolbarTitle.setText(displayTitle);
                                                                                    // Every button gets its own ActionClickListener, and
                                                                                    // only the selector differs: 0 back, 1 menu, 2
                                                                                    // submit, 3 change status, 4 QR scan, 5 clear
                                                                                    // search, 6 sort.
                                                                                    binding.toolbar.backButton
                                                                                            .setOnClickListener(new ActionClickListener(this, 0));
                                                                                    binding.toolbar.menuButton
                                                                                            .setOnClickListener(new ActionClickListener(this, 1));
                                                                                    binding.toolbar.menuButton
                                                                                            .setImageResource(cynetro.teacherapp.thholychildacademy.R.drawable.settings_24);
                                                                                    binding.submitButton.setOnClickListener(new ActionClickListener(this, 2));
                                                                                    binding.changeStatusButton.setOnClickListener(new ActionClickListener(this, 3));
                                                                                    binding.qrScanButton.setOnClickListener(new ActionClickListener(this, 4));
                                                                                    // The first load runs before the refresh listener is
                                                                                    // attached; ReloadListener receives the same four
                                                                                    // values in the same order as this call, plus
                                                                                    // selector 2.
                                                                                    loadStudents(classId, sectionId, className,
                                                                                            sectionName);
                                                                                    binding.swipeRefreshLayout.setOnRefreshListener(new ReloadListener(this,
                                                                                            classId, sectionId, className,
                                                                                            sectionName, 2));
                                                                                    // The clear-search and sort buttons are wired last,
                                                                                    // after the first request has already started.
                                                                                    binding.clearSearchBox.setOnClickListener(new ActionClickListener(this, 5));
                                                                                    binding.btnSort.setOnClickListener(new ActionClickListener(this, 6));
                                                                                    return;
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
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns missingId into the
        // view's package:type/name form for the message.
        IndexChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The field is copied to a local and checked for null because it may not have been
        // assigned yet.
        StudentAttendanceAdapter adapter = this.adapter;
        if (adapter != null) {
            Context context = adapter.context;
            // Defaults to true when the setting was never saved. notifyDataSetChanged() runs only when the value
            // differs from the adapter's field, so an unchanged setting leaves the adapter
            // untouched.
            boolean showRecent = PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("show_recent_student_attendance", true);
            // Example: a saved false while the adapter holds true sets the field to false and
            // rebinds every row; on the next resume the two match and nothing happens.
            if (showRecent != adapter.showRecentAttendance) {
                adapter.showRecentAttendance = showRecent;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Starts one load of the section's students and attendance; the result is handled by the
     * ResponseCallback built here.
     */
    public final void loadStudents(String classId, String sectionId, String className, String sectionName) {
        // The list is hidden and the loader shown before the request is sent, and this method does
        // not make mainContainer visible again.
        binding.mainContainer.setVisibility(View.GONE);
        binding.loaderContainer.setVisibility(View.VISIBLE);
        // sectionId is appended as it is, with no URL encoding: sectionId 12 gives a query ending
        // in section_id=12, and a null one gives section_id=null. classId, className and
        // sectionName are not part of the URL.
        String url = getString(cynetro.teacherapp.thholychildacademy.R.string.website_url)
                + "/api/teacher/get/students-and-attendance-data.php?section_id=" + sectionId;
        SwipeRefreshLayout refreshLayout = binding.swipeRefreshLayout;
        // A pull-to-refresh that led here leaves its spinner running; it is stopped, so the
        // loaderContainer shown above is the only loading indicator.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The request object is built with this activity and selector 5.
        ApiRequest request = new ApiRequest(this, 5);
        ResponseCallback callback = new ResponseCallback(0);
        // All callback fields are set before execute, so they are in place when the response is
        // handled; the callback carries the class and section names and ids even though only
        // sectionId is sent.
        callback.activity = this;
        callback.className = className;
        callback.classId = classId;
        callback.sectionName = sectionName;
        callback.sectionId = sectionId;
        // execute takes the URL and the callback that receives the response.
        request.execute(url, callback);
    }
}

/*
 * Keeps the class and section ids and names given at construction, so each pull on the list asks
 * StudentListActivity.loadStudents for that same section and sets no other state.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cynetro.teacherapp.school.activity.StudentListActivity;

/** Pull to refresh of the class attendance screen (kind 2): loads the same section again. */
public final class ReloadListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StudentListActivity activity;
    public final String classId;
    public final String sectionId;
    public final String className;
    public final String sectionName;
    public final int kind;

    public ReloadListener(StudentListActivity activity, String classId, String sectionId, String className,
            String sectionName, int kind) {
        this.activity = activity;
        this.classId = classId;
        this.sectionId = sectionId;
        this.className = className;
        this.sectionName = sectionName;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // The ids come first and the names second, matching loadStudents; the values never change
        // after construction, so repeated pulls send identical requests.
        activity.loadStudents(classId, sectionId, className, sectionName);
    }
}

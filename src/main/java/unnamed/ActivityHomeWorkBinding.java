/*
 * Groups the homework screen's views so code can reach them through one object. The constructor
 * stores each of its sixteen arguments in the matching final field. Nothing here finds, checks or
 * changes a view, so whoever builds the binding must look the views up.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of the homework screen (layout activity_home_work). The recording bar, the text
 * field's layout and the selected-media strip are looked up by id where they are used.
 */
public final class ActivityHomeWorkBinding {
    public final LinearLayout root;
    public final ImageButton backButton;
    public final ImageButton btnMedia;
    public final FloatingActionButton btnSend;
    public final FloatingActionButton btnVoice;
    public final TextView classInfo;
    public final TextInputEditText etMessage;
    public final ImageView ivNoData;
    public final ProgressBar paginationProgressBar;
    public final ProgressBar pbUploadProgress;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView statusInfo;
    public final LinearLayout toolbarLayout;
    public final TextView tvUploadStatus;
    public final LinearLayout uploadProgressContainer;

    /**
     * Arguments follow the field order. Several share a type: three LinearLayouts, three
     * TextViews, three ProgressBars, two ImageButtons and two FloatingActionButtons. Swapping two
     * arguments of the same type still compiles and silently binds the wrong view, so check the
     * call site's order whenever a view is added or moved.
     */
    public ActivityHomeWorkBinding(LinearLayout root, ImageButton backButton, ImageButton btnMedia,
            FloatingActionButton btnSend, FloatingActionButton btnVoice, TextView classInfo,
            TextInputEditText etMessage, ImageView ivNoData, ProgressBar paginationProgressBar,
            ProgressBar pbUploadProgress, ProgressBar progressBar, RecyclerView recyclerView,
            TextView statusInfo, LinearLayout toolbarLayout, TextView tvUploadStatus,
            LinearLayout uploadProgressContainer) {
        // No argument is checked for null, so a missing view shows up only when its field is first
        // used.
        this.root = root;
        this.backButton = backButton;
        this.btnMedia = btnMedia;
        this.btnSend = btnSend;
        this.btnVoice = btnVoice;
        this.classInfo = classInfo;
        this.etMessage = etMessage;
        this.ivNoData = ivNoData;
        this.paginationProgressBar = paginationProgressBar;
        this.pbUploadProgress = pbUploadProgress;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusInfo = statusInfo;
        this.toolbarLayout = toolbarLayout;
        this.tvUploadStatus = tvUploadStatus;
        this.uploadProgressContainer = uploadProgressContainer;
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.thholychildacademy.R;

/**
 * The class-list page: a grid of the teacher's assigned sections, or a message when there are
 * none. It reads the assigned_classes.json cache that the main screen writes (TaskRunnable2 kind 2,
 * once no write of it is pending); TaggedHolder turns it into sections (TaskRunnable2 kind 4) and
 * TaskRunner2 kind 28 shows them; a tile opens the section sheet (CalendarAdapter).
 */
public class ClassListFragment extends Fragment implements MessageView {
    public static final String FILE_NAME = "assigned_classes.json";

    public Views binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the fragment manager adds the view itself, and attaching here would add it twice.
        View root = inflater.inflate(R.layout.fragment_class_list, container, false);
        // Fails at once if the layout lacks any of the three views.
        binding = Views.bind(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        ((LinearLayout) binding.emptyLayout).setVisibility(View.GONE);
        FileCache cache = new FileCache(requireContext(), 0);
        // Kind 2 reads FILE_NAME and passes the result to the TaggedHolder for this page.
        TaskRunnable2 reader = new TaskRunnable2(cache, FILE_NAME, new TaggedHolder(2, this), 2);
        // Runs off the main thread, because the read may first wait for a pending write.
        new Thread(new CacheReadTask(FILE_NAME, reader)).start();
    }

    /** Shows message in place of the grid; ignored once the page's views are gone. */
    @Override
    public void showMessage(String message) {
        // The read ends on another thread and may arrive after onDestroyView or after the fragment
        // is detached.
        if (binding == null || !isAdded()) {
            return;
        }
        ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        ((TextView) binding.emptyText).setText(message);
        ((LinearLayout) binding.emptyLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so late results see null and stop, and the views are not held once the view is
        // gone.
        binding = null;
    }

    public Context getHostContext() {
        // May return null once the fragment is detached; callers must check.
        return getContext();
    }

    public Activity getHostActivity() {
        // May return null once the fragment is detached; callers must check.
        return getActivity();
    }

    /** The page's views: the section grid and the empty-state layout with its text. */
    public static final class Views {
        public Object recyclerView;
        public Object emptyLayout;
        public Object emptyText;

        /** Binds a page layout holding recyclerView, emptyLayout and emptyText (class list, notices). */
        public static Views bind(View root) {
            // missingId holds the id looked up last, so the error names the first view that is
            // absent; for example, a layout without emptyLayout reports emptyLayout.
            int missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, missingId);
            if (recyclerView != null) {
                missingId = R.id.emptyLayout;
                LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
                if (emptyLayout != null) {
                    missingId = R.id.emptyText;
                    TextView emptyText = (TextView) ViewFinder.findChildViewById(root, missingId);
                    if (emptyText != null) {
                        Views views = new Views();
                        views.recyclerView = recyclerView;
                        views.emptyLayout = emptyLayout;
                        views.emptyText = emptyText;
                        return views;
                    }
                }
            }
            IndexChecks.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            // Reached only if fail returns without throwing.
            return null;
        }
    }
}

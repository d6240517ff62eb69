/*
 * Reads school_notices.json on a background thread and hands the trimmed text to showNotices on
 * the main thread. showNotices parses it as a JSON array and shows either the list or the
 * no-notices message. A missing, unreadable or malformed file counts as no notices. The binding is
 * cleared when the view is destroyed, and showNotices returns early after that, because the read
 * may finish late.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The main screen's second page: the school notices (CalendarAdapter view type 2), read from the
 * school_notices.json cache that the main screen writes.
 */
public class NoticesFragment extends Fragment {
    public static final String FILE_NAME = "school_notices.json";

    /**
     * Reuses ClassListFragment's view lookup. Its fields are plain Objects, hence the casts below.
     */
    public ClassListFragment.Views binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notices, container, false);
        binding = ClassListFragment.Views.bind(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        ((LinearLayout) binding.emptyLayout).setVisibility(View.GONE);
        // The file and the activity are taken on the main thread before the read starts, because
        // requireContext throws once the fragment is detached.
        File file = new File(requireContext().getFilesDir(), FILE_NAME);
        Activity activity = requireActivity();
        new Thread(new CacheReadTask(FILE_NAME, () -> {
            String text = "";
            try {
                if (file.exists()) {
                    // Trimmed, so a file containing only whitespace is treated like an empty one.
                    text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
                }
            } catch (IOException e) {
                AppUtils.appendErrorLog(activity, "Unable to read " + FILE_NAME + ": " + e.getMessage());
            }
            String content = text;
            // Views are touched only on the main thread. If the file read fails, the empty text
            // still comes here and shows the empty message.
            activity.runOnUiThread(() -> showNotices(content));
        })).start();
    }

    /** Lists the notices of the cached JSON array, or says there are none. */
    public void showNotices(String content) {
        // Drops a result that arrives after the view was destroyed or the fragment was detached.
        if (binding == null || !isAdded()) {
            return;
        }
        JSONArray notices;
        try {
            // An empty string becomes an empty array rather than a parse error. For example, both
            // "" and "[]" lead to no_notices.
            notices = content.isEmpty() ? new JSONArray() : new JSONArray(content);
        } catch (JSONException e) {
            AppUtils.appendErrorLog(requireContext(), "Notices: " + e.getMessage());
            notices = new JSONArray();
        }
        if (notices.length() == 0) {
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((TextView) binding.emptyText).setText(R.string.no_notices);
            ((LinearLayout) binding.emptyLayout).setVisibility(View.VISIBLE);
            return;
        }
        ((LinearLayout) binding.emptyLayout).setVisibility(View.GONE);
        ((RecyclerView) binding.recyclerView).setAdapter(new CalendarAdapter(requireContext(), notices, 2));
        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a background read finishing later finds no views to update.
        binding = null;
    }
}

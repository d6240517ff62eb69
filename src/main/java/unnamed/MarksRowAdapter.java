package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

/** The marks sheet's list: one MarksRowHolder per row of the activity's visibleRows. */
public final class MarksRowAdapter extends RecyclerView.Adapter<MarksRowHolder> {
    public final MarksEntryActivity activity;

    public MarksRowAdapter(MarksEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public MarksRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarksRowHolder(activity, MarksEntryViews.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(MarksRowHolder holder, int position) {
        // Position indexes the activity's visibleRows directly, so that list must change only
        // together with a refresh(), or a bind can fall outside it.
        holder.bind(activity.visibleRows.get(position));
    }

    @Override
    public int getItemCount() {
        return activity.visibleRows.size();
    }

    /** Rebinds every row, after a filter, a load or a change of the screen's state. */
    public void refresh() {
        // Every row is rebound because a filter or load can replace the whole list, so no per-item
        // changes are sent.
        notifyDataSetChanged();
    }
}

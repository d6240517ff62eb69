/*
 * Shows the selected attachments as a RecyclerView list. Each Uri in items is bound in one of two
 * ways, set by the single mediaType shared by the whole list: as a document (icon plus a name read
 * from the content resolver) or as a picture thumbnail loaded by Glide. sendEnabled dims every row
 * and gates both tap callbacks, which receive the adapter position. Callers change items,
 * mediaType or sendEnabled and then call refresh so every row is bound again.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;

/**
 * The homework screen's strip of selected attachments (layout item_selected_media): a thumbnail of
 * each photo or video, or a document's icon and name, with a remove button. Taps and removals go to
 * the screen's callbacks, and only while sending is possible (sendEnabled).
 */
public final class MediaPreviewAdapter extends RecyclerView.Adapter<MediaPreviewAdapter.Holder> {
    /**
     * While false, rows are drawn at half alpha and taps on the row and its remove button are
     * ignored. The flag is read again at tap time, so changing it takes effect even before
     * refresh.
     */
    public boolean sendEnabled;
    /**
     * Only displayName uses this. When it is null, every document name falls back to the Uri's
     * last path segment.
     */
    public Context context;
    /**
     * Indexes into this list are what the callbacks receive. Taking the item out of the list is
     * left to removeListener.
     */
    public ArrayList<Uri> items = new ArrayList<>();
    /**
     * Only the exact value "document" selects the icon-and-name form. Any other value, including
     * the empty default, loads Glide thumbnails.
     */
    public String mediaType = "";
    public HomeWorkCallback removeListener;
    public HomeWorkCallback clickListener;

    /** One selected attachment's views. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;
        public final ImageButton remove;

        public Holder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivSelectedMedia);
            name = itemView.findViewById(R.id.tvSelectedName);
            remove = itemView.findViewById(R.id.btnRemoveMedia);
        }
    }

    /** Redraws every item, for example after the selection or sendEnabled changed. */
    @SuppressWarnings("NotifyDataSetChanged")
    public void refresh() {
        // A full rebind, because a change to sendEnabled or mediaType affects every row at once.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_media, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Uri uri = items.get(position);
        if ("document".equals(mediaType)) {
            // A recycled holder may still have a Glide load pending from an earlier thumbnail row.
            // Clearing it keeps that load from replacing the document icon later.
            Glide.with(holder.thumbnail).clear(holder.thumbnail);
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.thumbnail.setImageResource(R.drawable.ic_document);
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(displayName(uri));
        } else {
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.name.setVisibility(View.GONE);
            // The name view is hidden above, so a recycled document row shows no stale file name.
            Glide.with(holder.thumbnail).as(Drawable.class).load(uri).into(holder.thumbnail);
        }
        // For example, with sendEnabled false the row is drawn at alpha 0.5 and its remove button
        // is disabled.
        holder.itemView.setAlpha(sendEnabled ? 1f : 0.5f);
        holder.remove.setEnabled(sendEnabled);
        holder.remove.setOnClickListener(view -> {
            // The position is read at tap time rather than captured at bind time, because items
            // may have moved since. NO_POSITION, reported while the row is being removed, is
            // skipped.
            int at = holder.getBindingAdapterPosition();
            if (sendEnabled && removeListener != null && at != RecyclerView.NO_POSITION) {
                removeListener.onPosition(at);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            int at = holder.getBindingAdapterPosition();
            if (sendEnabled && clickListener != null && at != RecyclerView.NO_POSITION) {
                clickListener.onPosition(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null items list is treated as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Queries OpenableColumns.DISPLAY_NAME and uses the first row when it is not null. A missing
     * cursor, no rows, a null name or a RuntimeException from the query (such as
     * SecurityException) all fall back to the Uri's last segment.
     */
    private String displayName(Uri uri) {
        Context context = this.context;
        if (context != null) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // The Uri's last segment is shown instead.
            }
        }
        String last = uri.getLastPathSegment();
        // A Uri with no path has no last segment, so the name shown is empty text. For example, a
        // Uri whose last segment is 42 and that has no display name shows "42".
        return last == null ? "" : last;
    }
}

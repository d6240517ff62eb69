package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.thholychildacademy.R;

/** A section tile of the class grid (item_section_select); view is the tile made square. */
public final class SectionHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView detailText;
    public final View view;

    public SectionHolder(View itemView) {
        super(itemView);
        // Looked up once per holder, so binding a tile needs no further findViewById.
        nameText = itemView.findViewById(R.id.tvClassName);
        detailText = itemView.findViewById(R.id.tvSectionName);
        // The same view as itemView, under the name the tile is made square through.
        view = itemView;
    }
}

/*
 * Holds one notice row's title, date and content views. They are looked up once per inflated row,
 * so binding does not search the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.thholychildacademy.R;

/** A row of the notices page (item_school_notice). */
public final class NoticeHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView dateText;
    public final TextView contentText;

    public NoticeHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tvNoticeTitle);
        dateText = itemView.findViewById(R.id.tvNoticeDate);
        contentText = itemView.findViewById(R.id.tvNoticeContent);
    }
}

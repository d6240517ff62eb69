package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A day cell of the student profile's month calendar (item_calendar_day). */
public final class CalendarDayHolder extends RecyclerView.ViewHolder {
    /**
     * Left null by the constructor; whoever creates the holder must set it.
     */
    public TextView dayText;

    public CalendarDayHolder(View itemView) {
        super(itemView);
    }
}

package unnamed;

import android.view.ViewGroup;

/**
 * A task whose work depends on kind, done on its target: kind 9 is the calendar's deferred update
 * of a day cell (target: its holder), kind 29 a video sink's frame task (target: the sink).
 */
public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // The day cell is made as tall as it is wide, so the month grid is square.
                CalendarDayHolder holder = (CalendarDayHolder) target;
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                int width = holder.itemView.getWidth();
                // The update is deferred so the cell has been laid out; before layout the width is
                // 0 and the cell is skipped. Params are set only when the height differs, because
                // setLayoutParams requests another layout and would loop otherwise.
                if (params != null && width > 0 && params.height != width) {
                    params.height = width;
                    holder.itemView.setLayoutParams(params);
                }
                break;
            }
            default:
                break;
        }
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * A group of widgets solved together for one orientation (constraintlayout-core's WidgetGroup);
 * ids come from nextId.
 */
public class LayoutGroup {
    public static int nextId;

    public ArrayList<LayoutWidget> widgets;
    public Object owner;
    public int index;
    public int id;
    public int orientation;

    /** Moves every widget of this group into the other one. */
    public void merge(int orientation, LayoutGroup other) {
        for (LayoutWidget widget : widgets) {
            other.widgets.add(widget);
            // 0 retags the horizontal group id; any other orientation retags the vertical one.
            if (orientation == 0) {
                widget.horizontalGroupId = other.id;
            } else {
                widget.verticalGroupId = other.id;
            }
        }
    }
}

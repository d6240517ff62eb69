package unnamed;

import java.util.ArrayList;

/** One side of a widget (constraintlayout-core's ConstraintAnchor); adds its dependents to a group. */
public class WidgetAnchor {
    public void addToGroup(int orientation, LayoutGroup group, ArrayList<LayoutGroup> groups) {
    }
}

package unnamed;

/**
 * A widget of a constraint layout (constraintlayout-core's ConstraintWidget): its group per
 * orientation (-1 for none) and its anchors.
 */
public class LayoutWidget {
    /**
     * -1 means no group. LayoutGroup.merge sets these ids to the target group's id.
     */
    public int horizontalGroupId = -1;
    public int verticalGroupId = -1;
    public WidgetAnchor horizontalStart;
    public WidgetAnchor horizontalEnd;
    public WidgetAnchor verticalStart;
    public WidgetAnchor verticalCenter;
    public WidgetAnchor verticalEnd;
    public WidgetAnchor center;
}

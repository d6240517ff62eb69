package unnamed;

/** A widget anchored on one side only (constraintlayout-core's Guideline): side 0 is horizontal. */
public class AnchorWidget extends LayoutWidget {
    public WidgetAnchor anchor;
    /**
     * Only 0 means horizontal; nothing limits the range of other values.
     */
    public int side;
}

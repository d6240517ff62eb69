package unnamed;

/** A widget that holds other widgets (constraintlayout-core's HelperWidget). */
public class WidgetContainer extends LayoutWidget {
    public LayoutWidget[] children;
    public int childCount;
}

package unnamed;

/**
 * Library-internal (appcompat): the presenter of an action menu (ActionMenuPresenter): its menu,
 * the menu view the overflow anchors to, the popup shown, and the open task posted.
 */
public class RouteView {
    public Session session;
    /**
     * Typed as Object: the menu view the overflow popup anchors to.
     */
    public Object anchor;
    public OverflowPopup pendingPopup;
    public Object pendingTask;
}

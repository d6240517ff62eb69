package unnamed;

/**
 * Library-internal: a view drag helper (androidx.customview ViewDragHelper) while a drag is on.
 */
public interface DragHelper {
    boolean isDragging();

    /**
     * True while the view is still settling, so it is called again on the next frame.
     */
    boolean continueSettling();
}

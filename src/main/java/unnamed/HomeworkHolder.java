package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A homework chat row (layout item_homework_chat): its views are held in binding (chatBubble,
 * documentsContainer, mediaGrid, chatTime, messageText).
 */
public final class HomeworkHolder extends ViewHolderBase {
    /**
     * The constructor does not set this; assign it before any of the row's views are used.
     */
    public ImageViewerConfig binding;

    public HomeworkHolder(ConstraintLayout root) {
        super(root);
    }
}

package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.HomeWorkActivity;

/**
 * Scroll listener of a list, by kind. Kind 1: the homework chat asks for the next older page when
 * it is scrolled up near its top.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only upward scrolls (negative dy) of kind 1 can ask for older pages.
        if (kind != 1 || dy >= 0) {
            return;
        }
        HomeWorkActivity activity = (HomeWorkActivity) target;
        // Without a layout manager only the can't-scroll-up check decides.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Near the top means at the very top, or the first visible item is at position 2 or less.
        boolean nearTop = !recyclerView.canScrollVertically(-1)
                || (layoutManager != null && layoutManager.findFirstVisibleItemPosition() <= 2);
        // The flags prevent a second request while one runs, a request after the last page, and
        // one while the chat is disconnected.
        if (nearTop && !activity.isLoadingPage && activity.hasMorePages && activity.isChatConnected) {
            activity.loadPage(activity.currentPage + 1);
        }
    }
}

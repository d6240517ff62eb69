package unnamed;

/**
 * The binding of the main screen's shimmer skeleton (kind 14): the shimmer, the layout shown while
 * loading (both the same ShimmerFrameLayout), and its bottom-navigation and photo placeholders.
 */
public final class SkeletonViews {
    public final Object shimmer;
    public final Object skeletonLayout;
    public final Object skeletonBottomNav;
    public final Object skeletonTeacherImageView;
    public final int kind;

    public SkeletonViews(Object shimmer, Object skeletonLayout, Object skeletonBottomNav,
            Object skeletonTeacherImageView, int kind, boolean unused) {
        // Shimmer and skeletonLayout are passed separately although both are the same
        // ShimmerFrameLayout, so either field reaches that one view.
        this.shimmer = shimmer;
        this.skeletonLayout = skeletonLayout;
        this.skeletonBottomNav = skeletonBottomNav;
        this.skeletonTeacherImageView = skeletonTeacherImageView;
        this.kind = kind;
    }
}

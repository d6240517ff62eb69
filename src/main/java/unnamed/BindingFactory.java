package unnamed;

import android.graphics.Typeface;

/**
 * One class serving several roles. Library roles: emoji2's loaded metadata (a typeface and its
 * emoji metadata), and media3's audio routing state (the routing listener, the sink holder and the
 * playback handler). App role: the homework message sender, whose deliver hands a built request to
 * the school server; it is joined by the homework attachments job (issue 14).
 */
public class BindingFactory {
    public Object typeface;
    public Object metadata;
    public Object routingListener;
    public Object sinkHolder;
    public Object handler;
    /** App roles: a video's playback-speed menu listener, and an image pager's ViewPager2. */
    public Object speedListener;
    public Object viewPager;
    /** Library role (datatransport): the event store and the work scheduler. */
    public Object eventStore;
    public Object scheduler;

    public BindingFactory(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    /** Sends a homework request; until issue 14 joins it, every send fails with this message. */
    public void deliver(ResponseData request, LoadingDialog reporter) {
        throw new UnsupportedOperationException("Sending homework is not available yet.");
    }
}

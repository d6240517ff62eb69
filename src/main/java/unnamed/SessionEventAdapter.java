/*
 * Turns a session state change into two messages on the controller's handler, ignoring the source
 * and the timeline it is given.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public final class SessionEventAdapter implements SessionListener
{
    public final SessionHost session;
    
    public SessionEventAdapter(final SessionHost session) {
        this.session = session;
    }
    
    @Override
    public final void onStateChanged(final MediaSource source, final Timeline timeline) {
        final HandlerWrapper handler = this.session.controller.handler;
        // Message 2 is queued before empty message 22, so the handler sees them in that order.
        handler.sendMessage(2);
        handler.sendEmptyMessage(22);
    }
}

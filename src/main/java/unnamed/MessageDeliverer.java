package unnamed;

import androidx.media3.common.PlaybackException;

/**
 * Library-internal: media3's PlayerMessage as delivered on an external thread: its target, type
 * and payload, and the mark that it was delivered.
 */
public abstract class MessageDeliverer {
    public Target target;
    /**
     * The message type passed on to Target.deliver.
     */
    public int message;
    public Object payload;

    /**
     * processed tells whether the target handled the message.
     */
    public abstract void markDelivered(boolean processed);

    /** Where a message goes (PlayerMessage.Target). */
    public interface Target {
        void deliver(int messageType, Object payload) throws PlaybackException;
    }
}

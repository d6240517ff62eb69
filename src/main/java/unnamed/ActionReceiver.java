package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Library-internal: the broadcast receiver an ActionHandler registers; the kind says for what. */
public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Which broadcast this receiver was registered for; onReceive ignores both it and the intent.
     */
    public final int kind;
    public final ActionHandler owner;

    public ActionReceiver(int kind, ActionHandler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The owner only registers and unregisters; nothing here acts on the broadcast.
    }
}

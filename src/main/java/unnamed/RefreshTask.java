/*
 * Session callback that, when its owner currently has a session, rebuilds the owner's update from
 * the stored name, label, settings and two capture callbacks inside a begin and commit pair, then
 * refreshes each item pending in the owner's observer registry. Without a session it does nothing.
 */
package unnamed;

import java.util.Iterator;

public final class RefreshTask implements SessionCallback {
    public final RebuildableUseCase owner;
    public final String name;
    public final String label;
    public final CaptureCallback first;
    public final CaptureCallback second;
    public final SessionSettings adapter;

    public RefreshTask(RebuildableUseCase ctx, String name, String label, SessionSettings adapter, CaptureCallback first, CaptureCallback second) {
        this.owner = ctx;
        this.name = name;
        this.label = label;
        this.adapter = adapter;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run(SessionEvent event) {
        RebuildableUseCase ctx = this.owner;
        if(ctx.getSession() != null) {
            ctx.beginUpdate();
            ctx.applyUpdate(ctx.buildUpdate(this.name, this.label, this.adapter, this.first, this.second));
            ctx.commitUpdate();
            ObserverRegistry registry = ctx.dataStore;
            // getClass here throws NullPointerException when the registry is null, before any item
            // is touched.
            registry.getClass();
            Diagnostics.mark();
            Iterator iter = registry.pending.iterator();
            while(iter.hasNext()) {
                registry.refreshItem(((ObservedItem) iter.next()));
            }
        }
    }
}

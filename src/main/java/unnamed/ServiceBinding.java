/*
 * Manages one bind to a service for a ServiceSupervisor owner and passes its connection callbacks
 * on to each ServiceConnection held in listeners. bind builds the intent from the ServiceConfig
 * and binds through the owner's connection tracker. On success it posts message 1, carrying the
 * config, to the owner's handler after bindTimeout. The connect and disconnect callbacks run under
 * the owner's lock: they drop that pending message, store the binder and component name, notify
 * the listeners and then set connectionState.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.common.internal.GmsClientSupervisor;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceBinding implements ServiceConnection {

    public final HashMap listeners;

    /**
     * 2 before binding and after a failed bind or a disconnect, 3 while a bind is pending, 1 once
     * connected. The callbacks set it after notifying listeners, so listeners still see the
     * earlier value.
     */
    public int connectionState;

    public boolean bound;

    public IBinder binder;

    public ComponentName componentName;

    public final ServiceSupervisor owner;

    public final ServiceConfig resolver;
    public ServiceBinding(ServiceSupervisor dispatcher, ServiceConfig resolver) {
        this.owner = dispatcher;
        this.resolver = resolver;
        this.listeners = new HashMap();
        this.connectionState = 2;
    }
    public final void bind(String action, Executor executor) {
        connectionState = 3;

        // Save off the existing VmPolicy to restore it later.
        StrictMode.VmPolicy savedVmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Replace the VmPolicy to permit unsafe intent launches.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(savedVmPolicy).permitUnsafeIntentLaunch().build());
        }

        try {

            // ConnectionTracker's form taking the action and executor is private; the public one binds
            // with the default flags.
            bound = this.owner.connectionTracker.bindService(this.owner.context,
                    this.resolver.buildIntent(this.owner.context),
                    this,
                    GmsClientSupervisor.getDefaultBindFlags());

            if (bound) {
                // The message carries the resolver as its object, so the callbacks can remove
                // exactly this binding's timeout with removeMessages(1, resolver).
                Message msg = this.owner.handler.obtainMessage(1, this.resolver);
                this.owner.handler.sendMessageDelayed(msg, this.owner.bindTimeout);
            } else {
                // A failed bind still calls unbindService so no registration is left behind. The
                // catch ignores the IllegalArgumentException that unbinding an unregistered
                // connection can raise.
                connectionState = 2;

                try {
                    this.owner.connectionTracker.unbindService(this.owner.context, this);
                } catch (IllegalArgumentException ignored) {
                }
            }
        } finally {
            // Running in finally restores the saved policy even if building the intent or binding
            // throws.
            StrictMode.setVmPolicy(savedVmPolicy);
        }

    }

    @Override
    public final void onBindingDied(ComponentName name) {
        // A dead binding is handled as a disconnect: listeners get onServiceDisconnected and the
        // state returns to 2.
        this.onServiceDisconnected(name);
    }


    public final void onServiceConnected(ComponentName name, IBinder binder) {
       synchronized(this.owner.lock) {
           this.owner.handler.removeMessages(1, this.resolver);
           this.binder = binder;
           this.componentName = name;

           for(ServiceConnection connection : (Collection<ServiceConnection>) this.listeners.values()) {
            connection.onServiceConnected(name, binder);
        }
        this.connectionState = 1;
    }
    }

    public final void onServiceDisconnected(ComponentName name) {
       synchronized(this.owner.lock) {
           this.owner.handler.removeMessages(1, this.resolver);
           this.binder = null;
           this.componentName = name;

           for(ServiceConnection connection : (Collection<ServiceConnection>) this.listeners.values()) {
            connection.onServiceDisconnected(name);
        }
        this.connectionState = 2;
    }
    }
}

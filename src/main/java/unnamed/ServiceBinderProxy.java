/*
 * Binder proxy that passes its binder, descriptor and mode unchanged to ProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends ProxyBase {
    public ServiceBinderProxy(IBinder iBinder, String descriptor, int mode) {
        super(iBinder, descriptor, mode);
    }
}

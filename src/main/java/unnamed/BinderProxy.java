/*
 * Binder-backed proxy that passes its binder, string and int to ProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends ProxyBase implements Measurable {
    public BinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

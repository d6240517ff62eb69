package unnamed;

import android.os.IInterface;

/** Library-internal (play services): the remote accessor of the signed-in account (IAccountAccessor). */
public interface AccountAccessor extends IInterface {
}

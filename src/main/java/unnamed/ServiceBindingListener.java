package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Library-internal (GMS client): told the result of binding the service. */
public interface ServiceBindingListener {
    /**
     * Receives the binding's ConnectionResult, whether it succeeded or failed.
     */
    void onConnectionResult(ConnectionResult result);
}

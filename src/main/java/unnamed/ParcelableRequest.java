package unnamed;

import android.os.Parcel;

/** Library-internal (GMS): a request written into a parcel. */
public interface ParcelableRequest {
    /**
     * Writes this request; flags are the Parcelable write flags.
     */
    void writeToParcel(Parcel parcel, int flags);
}

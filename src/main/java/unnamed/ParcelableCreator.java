package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator; the kind says of what. SyncPayload (11) is only written, never read back. */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Always throws, whatever the kind; these parcels are only written.
        throw new UnsupportedOperationException("No reader for kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        // Always a SyncPayload array, whatever the kind.
        return new SyncPayload[size];
    }
}

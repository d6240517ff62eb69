/*
 * Carries ID lists, record states and pending items across a Parcel. The order of writes is the
 * format the reading side must follow.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SyncPayload implements Parcelable {
    public static final Parcelable.Creator<SyncPayload> CREATOR = new ParcelableCreator(11);

    public ArrayList activeIds;
    public ArrayList addedIds;

    public RecordState[] records;
    public int recordIndex;

    public String primaryId;

    public ArrayList stateKeys;

    public ArrayList stateValues;

    public ArrayList pendingItems;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Five lists, the record array, the index and the primary ID are written in a fixed order;
     * stateValues and pendingItems are written as typed lists.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.activeIds);
        parcel.writeStringList(this.addedIds);
        parcel.writeTypedArray(this.records, i);
        parcel.writeInt(this.recordIndex);
        parcel.writeString(this.primaryId);
        parcel.writeStringList(this.stateKeys);
        parcel.writeTypedList(this.stateValues);
        parcel.writeTypedList(this.pendingItems);
    }
}

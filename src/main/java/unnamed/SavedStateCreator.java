/*
 * Rebuilds a sheet's saved state from a Parcel. The kind is final, so each creator instance only
 * ever yields one state class, for both single objects and arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of the sheets' saved states; the kind says which: 1 BottomSheetState, any
 * other (10) SideSheetSavedState.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return kind == 1 ? new BottomSheetState(parcel, classLoader) : new SideSheetSavedState(parcel, classLoader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Passes a null class loader on, and the state constructors receive it as given.
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 1 ? new BottomSheetState[size] : new SideSheetSavedState[size];
    }
}

package unnamed;

import android.os.Parcelable;

/** The saved state of one back stack record. */
public abstract class RecordState implements Parcelable {
}

package unnamed;

import android.content.Intent;

/** Library-internal (androidx.activity): an activity result, its code and data. */
public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        // data may be null when the finished activity set no result intent.
        this.data = data;
    }
}

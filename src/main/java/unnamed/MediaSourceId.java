package unnamed;

import okhttp3.Call;

/** The call a reply belongs to. */
public final class MediaSourceId {
    /**
     * Kept so a reply can be traced to the call that produced it.
     */
    public final Call call;

    public MediaSourceId(Call call) {
        this.call = call;
    }
}

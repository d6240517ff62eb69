package unnamed;


/** Shared constants of the media library. */
public final class AppStrings {
    public static final String TAG = "";
}

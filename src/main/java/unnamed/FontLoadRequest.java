package unnamed;

/** Library-internal (androidx.core): a font load and the callback told its typeface. */
public class FontLoadRequest {
    /**
     * The callback that receives the loaded typeface; it is held untyped, as Object.
     */
    public Object listener;
}

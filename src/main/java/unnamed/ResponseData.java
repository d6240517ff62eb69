package unnamed;

import okhttp3.RequestBody;

/**
 * The request a homework send job builds for delivery (DataSupplier.fetch, then
 * BindingFactory.deliver): the server path it goes to and its body; deliver adds the school's
 * address and the session's token.
 */
public class ResponseData {
    public final String path;
    public final RequestBody body;

    public ResponseData(String path, RequestBody body) {
        // Both are stored as given; neither is checked for null here.
        this.path = path;
        this.body = body;
    }
}

/*
 * Builds a text homework post by putting the section, the fixed type "text" and the message into a
 * JSON object, which is sent as a UTF-8 JSON body to the homework upload path.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A text homework post (kind 11): {section_id, type "text", message} as JSON to the homework upload
 * endpoint.
 */
public final class TextMessageRequest implements DataSupplier {
    /**
     * UploadJob sends its multipart bodies to this same path.
     */
    public static final String PATH = "/api/teacher/homework/upload-homework.php";

    public final String sectionId;
    public final String text;
    public final int kind;

    public TextMessageRequest(String sectionId, String text, int kind) {
        this.sectionId = sectionId;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public ResponseData fetch() throws IOException {
        try {
            // org.json's put removes a key whose value is null, so a null sectionId or text leaves
            // that field out of the body instead of failing.
            JSONObject json = new JSONObject()
                    .put("section_id", sectionId)
                    .put("type", "text")
                    .put("message", text);
            return new ResponseData(PATH, RequestBody.create(json.toString(),
                    MediaType.get("application/json; charset=utf-8")));
        } catch (JSONException e) {
            // The keys are literals, so put's checked JSONException is rewrapped as IOException,
            // the only checked exception fetch declares.
            throw new IOException(e.getMessage());
        }
    }
}

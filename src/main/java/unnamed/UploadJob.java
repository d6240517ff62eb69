/*
 * Builds a multipart homework upload from Uris: it collects the Uris, adds the section, type and
 * caption fields, then reads each file whole into memory and adds it as a files[] part, named and
 * typed by the helpers below.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A homework post with files (the helpers also call it AttachmentSendRequest), built on the
 * sender's background thread as a multipart body: section_id, type (photo, video, album, document,
 * document_album or voice), caption, and one "files[]" part per file. Kind 0 sends a list of Uris
 * (an album), kind 1 one Uri.
 */
public final class UploadJob implements DataSupplier {
    public final BindingFactory sender;
    public final String sectionId;
    public final String type;
    public final String caption;
    public final Object files;
    public final int kind;

    public UploadJob(BindingFactory sender, String sectionId, String type, String caption, Object files, int kind) {
        this.sender = sender;
        this.sectionId = sectionId;
        this.type = type;
        this.caption = caption;
        this.files = files;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ResponseData fetch() throws IOException {
        List<Uri> uris = new ArrayList<>();
        // Kind 0 expects files to be a List of Uri; every other kind treats it as a single Uri, so
        // a mismatched kind fails here with a ClassCastException.
        if (kind == 0) {
            uris.addAll((List<Uri>) files);
        } else {
            uris.add((Uri) files);
        }
        // A null caption is sent as an empty field, so the caption part is always present.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("section_id", String.valueOf(sectionId))
                .addFormDataPart("type", type)
                .addFormDataPart("caption", caption == null ? "" : caption);
        ContentResolver resolver = sender.activity.getContentResolver();
        for (Uri uri : uris) {
            String name = displayName(resolver, uri);
            body.addFormDataPart("files[]", name, RequestBody.create(readAll(resolver, uri),
                    MediaType.get(mimeType(resolver, uri, name))));
        }
        return new ResponseData(TextMessageRequest.PATH, body.build());
    }

    private static byte[] readAll(ContentResolver resolver, Uri uri) throws IOException {
        // The stream is closed even when a read throws; openInputStream can return null, which
        // becomes an IOException.
        try (InputStream input = resolver.openInputStream(uri)) {
            if (input == null) {
                throw new IOException("This file could not be read.");
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream; each chunk of up to 8192 bytes is copied
            // using the count actually read.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        }
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        // Only content Uris are queried for a display name; a failed query, a missing row or a
        // null or empty name falls through to the last path segment.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    String name = cursor.getString(0);
                    if (name != null && !name.isEmpty()) {
                        return name;
                    }
                }
            } catch (RuntimeException ignored) {
                // The Uri's last segment names the file instead.
            }
        }
        String last = uri.getLastPathSegment();
        return last == null || last.isEmpty() ? "file" : last;
    }

    private String mimeType(ContentResolver resolver, Uri uri, String name) {
        // The resolver's type is asked for only for content Uris; otherwise, or if it has none,
        // the extension after the last dot is looked up in lower case, so notes.PDF is looked up
        // as pdf.
        String mime = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? resolver.getType(uri) : null;
        if (mime == null) {
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
            }
        }
        if (mime == null) {
            // With no type found, a voice post is sent as audio/mp4 and anything else as
            // application/octet-stream.
            mime = "voice".equals(type) ? "audio/mp4" : "application/octet-stream";
        }
        return mime;
    }
}

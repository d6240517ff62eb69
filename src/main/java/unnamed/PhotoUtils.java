/*
 * Checks a picked photo URI and prepares it for homework editing. isImageUri decides by MIME type,
 * falling back to the URI's file extension. prepareEditablePhoto passes JPEG, PNG and WebP through
 * unchanged. Anything else it re-encodes to a JPEG in the cache and returns as a FileProvider URI
 * once readPhotoSize has accepted it. readPhotoSize streams the bytes to count the size, decodes
 * only the bounds and asks PhotoValidator for a verdict. It turns each rejection into an
 * IOException with a localized message, thrown unchecked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public abstract class PhotoUtils {
    public static boolean isImageUri(Context context, Uri uri) {
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeType == null) {
            // The extension is used only when the resolver reports no type; if neither gives a
            // type, the result is false.
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    .toLowerCase(Locale.US);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static Uri prepareEditablePhoto(Context context, Uri uri) throws IOException {
        final String mimeType = context.getContentResolver().getType(uri);
        // Pass-through formats come back as the same URI with no size or dimension check.
        if ("image/jpeg".equals(mimeType)
                || "image/png".equals(mimeType)
                || "image/webp".equals(mimeType)) {
            return uri;
        }

        ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
        // The whole image is decoded before the try, so a decode failure leaves no file to delete
        // and no bitmap to recycle.
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new NoOpHeaderListener());
        try {
            File converted = null;
            try {
                File directory = new File(context.getCacheDir(), "homework-edits");
                // Fails only when the directory is absent and cannot be created.
                if (!directory.isDirectory() && !directory.mkdirs()) {
                    throw new IOException("Cannot prepare this photo.");
                }
                // A fresh temp name on each call, so earlier converted files are not overwritten.
                converted = File.createTempFile("homework-", ".jpg", directory);
                try (FileOutputStream output = new FileOutputStream(converted)) {
                    // Encodes at JPEG quality 90, and a false return from compress counts as
                    // failure.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)) {
                        throw new IOException("Cannot prepare this photo.");
                    }
                }
                // The authority is the package name plus ".provider" and must match the app's
                // FileProvider declaration, or getUriForFile throws IllegalArgumentException.
                Uri cached = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".provider",
                        converted
                );

                // The returned size is unused here, but a rejected photo throws and the catch
                // below deletes the file.
                readPhotoSize(context, cached);

                return cached;
            } catch (IOException | RuntimeException e) {
                // Removes the partial or rejected file before rethrowing, so a failed conversion
                // leaves no copy in the cache.
                if (converted != null) {
                    converted.delete();
                }
                throw e;
            }
        } finally {
            // Recycled on every path, including success, since the JPEG file is what gets
            // returned.
            bitmap.recycle();
        }
    }

    /**
     * Returns the byte count when PhotoValidator.validate returns 0. Each failure becomes an
     * IOException rethrown through sneakyThrow, so callers get it without a throws clause.
     */
    public static long readPhotoSize(Context context, Uri uri) {
        try {
            long totalSize = 0;
            try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                if (input == null) { throw new IOException(context.getString(R.string.hw_photo_unreadable)); }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    // Counting stops at the first 8192-byte read that pushes the total past the
                    // limit, so an oversized file is not read to its end.
                    totalSize += read;
                    // Reject photos larger than 10 MB.
                    if (totalSize > PhotoValidator.MAX_BYTES) {
                        throw new IOException(context.getString(R.string.hw_photo_too_large));
                    }
                }
            }
            // Reopens the URI because the first stream was consumed; inJustDecodeBounds fills
            // outWidth and outHeight without allocating pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream boundsStream = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            // Code 0 accepts; 2, 3 and 4 map to the size, dimension and ratio messages, and any
            // other code, 1 included, reports the photo as unreadable.
            switch (PhotoValidator.validate(totalSize, options.outWidth, options.outHeight)) {
                case 0:
                    return totalSize;
                case 2: {
                    throw new IOException(context.getString(R.string.hw_photo_too_large));
                }
                case 3: {
                    throw new IOException(context.getString(R.string.hw_photo_dimensions));
                }
                case 4: {
                    throw new IOException(context.getString(R.string.hw_photo_ratio));
                }
                default: {
                    throw new IOException(context.getString(R.string.hw_photo_unreadable));
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

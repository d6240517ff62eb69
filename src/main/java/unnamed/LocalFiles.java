package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Downloaded homework files, kept in the app's files/homework folder under the server's file name
 * (shared through the FileProvider). find gives the local copy or null.
 */
public final class LocalFiles {
    public static final String FOLDER = "homework";

    /** The folder of downloaded homework files, made if needed. */
    public static File folder(Context context) {
        File folder = new File(context.getFilesDir(), FOLDER);
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        return folder;
    }

    /** Where the server file serverName is kept once downloaded. */
    public static File fileFor(Context context, String serverName) {
        // Slashes of both kinds become underscores, so the name stays a single file in the folder:
        // "a/b.pdf" is stored as "a_b.pdf".
        return new File(folder(context), serverName.replace('/', '_').replace('\\', '_'));
    }

    /**
     * The downloaded copy of serverName, or null. Without a server name the file is looked up under
     * localName (the name it is shown with).
     */
    public static File find(Context context, String serverName, String localName) {
        // The text "null" counts as no server name, the same as null or "".
        String name = serverName == null || serverName.isEmpty() || serverName.equals("null") ? localName : serverName;
        if (name == null || name.isEmpty()) {
            return null;
        }
        File file = fileFor(context, name);
        // A zero-length file counts as not downloaded, so find returns null for it.
        return file.isFile() && file.length() > 0 ? file : null;
    }
}

/*
 * Static helpers that share no state: cleaning and formatting text, money, dates and durations;
 * reading the app version and the network transport; loading images with Glide; appending to an
 * error log file; and building an error dialog or a single-image viewer. Each method stands alone
 * and can be called in any order. The UI helpers need an Activity or a view's Context. The class
 * is abstract, so it is not instantiated directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class AppUtils {
    /**
     * A string that trims to empty, or to "null" in any letter case, gives defaultValue; anything
     * else comes back trimmed, e.g. "  NULL " gives defaultValue and " ab " gives "ab".
     */
    public static String trimToDefault(String str, String defaultValue) {
        if (str == null || str.trim().equalsIgnoreCase("null") || str.trim().isEmpty()) {
            return defaultValue;
        }
        return str.trim();
    }

    public static String formatRupee(double d) {
        // Formats in the en-IN locale with grouping commas and two rounded decimals, then prefixes
        // the rupee sign, e.g. 1234.5 gives "₹1,234.50" and -3 gives "₹-3.00".
        return "₹" + String.format(new Locale("en", "IN"), "%,.2f", new Object[]{Double.valueOf(d)});
    }

    public static String formatDate(String str) {
        Date date;
        if (str == null || str.trim().isEmpty()) {
            return "";
        }

        // Possible input formats
        String[] inputFormats = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy/MM/dd HH:mm:ss",
                "dd-MM-yyyy HH:mm:ss",
                "dd/MM/yyyy HH:mm:ss",
                "yyyy-MM-dd",
                "yyyy/MM/dd",
                "dd-MM-yyyy",
                "dd/MM/yyyy"
        };

        date = null;
        // Order matters because parse(String) may stop before the end of its input: a date-only
        // pattern tried first would accept a date-time string and drop its time, so the full
        // patterns come first and the first success wins.
        for (String format : inputFormats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                // Non-lenient parsing makes an out-of-range field, such as month 13, fail this
                // pattern instead of rolling over, so the loop moves on to the next pattern.
                sdf.setLenient(false);
                date = sdf.parse(str);
                break;
            } catch (ParseException ignored) {
                // try next
            }
        }

        if (date == null) return "";

        // Detect if time is midnight (00:00:00)
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Date-only patterns parse to 00:00:00 and print just dd/MM/yyyy. A time such as 14:30:00
        // prints as 02:30 with the default locale's PM marker. An input whose real time is exactly
        // midnight also loses its time part.
        boolean isMidnight = cal.get(Calendar.HOUR_OF_DAY) == 0
                && cal.get(Calendar.MINUTE) == 0
                && cal.get(Calendar.SECOND) == 0;

        SimpleDateFormat outputFormat;
        if (isMidnight) {
            outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        } else {
            outputFormat = new SimpleDateFormat("dd/MM/yyyy - hh:mm a", Locale.getDefault());
        }

        return outputFormat.format(date);
    }


    public static String formatDuration(long millis) {
        // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so
        // "01:02:05". 125,000 ms prints "02:05". Hours do not wrap, so 100 hours prints
        // "100:00:00".
        long hours = millis / 3600000;
        long minutes = (millis / 60000) % 60;
        long seconds = (millis / 1000) % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)});
        }
        return String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)});
    }

    public static String getAppVersion(Context context) {
        try {
            // Flags 0 requests no extra package data. If the lookup fails, the error is logged and
            // an empty string is returned.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("VersionUtils", "Package not found", e);
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each missing step (service, active network, capabilities) means there is no usable
        // connection, so the method returns false.
        if (connectivityManager == null) {
            return false;
        }

        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return false;
        }

        // The result depends only on the active network's transport type, not on any of its other
        // capabilities.
        boolean hasTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);

        // TRANSPORT_USB exists only from API 31, so it is checked only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return hasTransport || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB);
        }

        return hasTransport;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // url must not be null. An empty URL shows the person drawable; a failed load falls back
        // to it as well.
        if (!url.isEmpty()) {
            Glide.with(context)
                            .as(Drawable.class)
                            .load(url)
                            .placeholder(R.drawable.person)
                            .error(R.drawable.person)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(imageView);
        } else {
            // An empty URL still goes through Glide, using the drawable's resource id, so any
            // earlier request for this view is replaced.
            Glide.with(context).as(Drawable.class)
                            .load(Integer.valueOf(R.drawable.person))
                            .placeholder(R.drawable.person)
                            .error(R.drawable.person)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(imageView);
        }

    }

    public static void appendErrorLog(Context context, String message) {
        File dir = context.getExternalFilesDir(null);
        File file;

        // getExternalFilesDir returns null when shared storage is unavailable. Both locations are
        // app-specific and use the same file name.
        if (dir == null) {
            // fallback to internal storage if external is not available
            file = new File(context.getFilesDir(), "error_log.txt");
        } else {
            file = new File(dir, "error_log.txt");
        }

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Append mode adds one line per call. The writer is closed by try-with-resources, and
            // an IOException is only logged, never passed to the caller.
            try (Writer writer = new FileWriter(file, true)) {
                writer.append(message).append("\n");
                writer.flush();
            }
        } catch (IOException e) {
            Log.e("ErrorLogger", "Error writing to log file", e);
        }
    }

    public static void showErrorDialog(Activity activity, String message) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.title = "Error";
        dialog.message = message;
        dialog.icon = DrawableLoader.getDrawable(activity, R.drawable.error_icon);
        dialog.buttonText = "OK";
        dialog.color = activity.getColor(R.color.red_500);
        dialog.show();
    }

    public static void showErrorDialogWithAction(Activity activity, String title, String message) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.title = title;
        dialog.message = message;
        dialog.icon = DrawableLoader.getDrawable(activity, R.drawable.error_icon);
        dialog.buttonText = "OK";
        dialog.color = activity.getColor(R.color.red_500);
        // Both the builder flag and the wrapped AppAlertDialog are made non-cancelable.
        dialog.cancelable = false;
        ((AppAlertDialog) dialog.dialog).setCancelable(false);
        dialog.show();
        dialog.listener = new DialogClickListener(5, activity);
    }

    public static void showImageViewer(ImageView imageView, String imageUrl) {
        // An empty URL opens nothing; a null URL throws NullPointerException here.
        if (imageUrl.isEmpty()) return;

        // Prepare image URLs for the viewer
        ArrayList imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        Context context = imageView.getContext();

        ViewerImageLoader imageLoader = new ViewerImageLoader(24);
        ImageViewerConfig config = new ImageViewerConfig(0);
        config.images = imageUrls;
        config.imageLoader = imageLoader;
        config.padding = new int[4];
        config.targetView = imageView;
        config.listener = new DialogClickListener(6, imageView);

        // Initialize the dialog
        ImageViewerDialog viewer = new ImageViewerDialog(context, config);
        if (!imageUrls.isEmpty()) {
            // Show the dialog
            viewer.animate = true;
            ((AppAlertDialog) viewer.dialog).show();
            return;
        }
        Log.w(context.getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.");
    }
}

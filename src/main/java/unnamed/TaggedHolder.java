/*
 * Multi-purpose holder whose int type tag, set by the constructor, says what the target field
 * holds, such as a camera manager, content info, an app bar, a service, a menu scheduler or a pool
 * deque. Each interface method casts target to the class it needs, so a method works only on a
 * holder built with a matching target and throws ClassCastException otherwise. Two lazily created
 * shared holders exist: a type 0 one and a type 1 one bound to a background HandlerThread's
 * looper. Several callbacks post their follow-up work to the main looper or to a handler inside
 * the target instead of running it on the calling thread.
 */
package unnamed;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.journeyapps.barcodescanner.BarcodeResult;

import cynetro.teacherapp.school.service.AttendanceService;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaggedHolder implements OnApplyWindowInsetsListener, ContentInfoSource, ListCallback, HttpCallback, LoaderFactory,
        ThumbnailQuery, MenuCallback, AttendanceCallback, StopListener, InstanceProvider, MenuItemHoverListener,
        ClassesCallback, LoaderSource, ServiceBindingListener {
    /**
     * Created by getInstance on first use.
     */
    public static TaggedHolder instance = null;
    /**
     * Created by getHandlerInstance on first use; read and written only while holding LOCK.
     */
    public static TaggedHolder handlerInstance = null;
    public static final HolderConfig EMPTY_HOLDER = new HolderConfig(0, false, false, 0, 0);
    public static final Object LOCK = new Object();
    /**
     * Single-column projection used by queryThumbnail.
     */
    public static final String[] PROJECTION_DATA = {"_data"};

    public final int type;
    /**
     * Its class depends on type and the constructor used; every method casts it without checking
     * the tag.
     */
    public Object target;

    /**
     * Tags 3, 14, 23, 26 and 27 build their own target, e.g. 14 gives the empty deque recycle uses
     * and 26 the ring buffer build uses; any other tag leaves target null until set elsewhere.
     */
    public TaggedHolder(int type) {
        this.type = type;
        switch (type) {
            case 3:
                target = new ConnectionCallbacks(this);
                return;
            case 14:
                target = new ArrayDeque(0);
                return;
            case 23:
                target = new ScheduledHolder(ExecutorHolder.INSTANCE);
                return;
            case 26:
                target = new RingBuffer(7);
                return;
            case 27:
                target = new AttendanceResponseHandler2(3, Defaults.NONE);
                return;
            default:
                return;
        }
    }

    /**
     * Tag 18 holder around the system camera service.
     */
    public TaggedHolder(Context context) {
        this.type = 18;
        this.target = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Tag 24 holder; the getClass call rejects a null ContentInfo before it is stored.
     */
    public TaggedHolder(ContentInfo contentInfo) {
        this.type = 24;
        contentInfo.getClass();
        this.target = contentInfo;
    }

    /**
     * Pairs any tag with any target; nothing checks that they match the casts made later.
     */
    public TaggedHolder(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Tag 17 holder; rejects a null camera before wrapping it.
     */
    public TaggedHolder(CameraDevice cameraDevice) {
        this.type = 17;
        cameraDevice.getClass();
        this.target = new CameraDeviceHolder(cameraDevice);
    }

    /**
     * Tag 16 holder; rejects a null session.
     */
    public TaggedHolder(CameraCaptureSession cameraCaptureSession) {
        this.type = 16;
        cameraCaptureSession.getClass();
        this.target = cameraCaptureSession;
    }

    /**
     * Tag 1 holder wrapping the given looper in a LooperHandler.
     */
    public TaggedHolder(Looper looper) {
        this.type = 1;
        LooperHandler looperHandler = new LooperHandler(looper);
        Looper.getMainLooper();
        this.target = looperHandler;
    }

    public static synchronized TaggedHolder getInstance() {
        TaggedHolder taggedHolder;
        synchronized (TaggedHolder.class) {
            taggedHolder = instance;
            if (taggedHolder == null) {
                taggedHolder = new TaggedHolder(0);
                instance = taggedHolder;
            }
        }
        return taggedHolder;
    }

    /**
     * LOCK ensures a single handler thread is started even when several threads call this at once.
     */
    public static TaggedHolder getHandlerInstance() {
        TaggedHolder taggedHolder;
        synchronized (LOCK) {
            taggedHolder = handlerInstance;
            if (taggedHolder == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                // The thread is started before getLooper, since a HandlerThread only has a looper
                // once it runs.
                handlerThread.start();
                taggedHolder = handlerInstance = new TaggedHolder(handlerThread.getLooper());
            }
        }
        return taggedHolder;
    }

    /**
     * The callable and a fresh DetectorHolder are handed to the posted TaskRunnable; the method
     * returns the holder's result field as read once post returns.
     */
    public static Feature runAsTask(Callable callable) {
        DetectorHolder detectorHolder = new DetectorHolder();
        ReflectionUtil.post(1, new TaskRunnable(callable, detectorHolder, 7));
        return detectorHolder.result;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WindowInsetsCompat windowInsetsCompat2 = null;
        // Insets are used only when the bar fits system windows; otherwise nothing changes.
        if (appBarLayout.getFitsSystemWindows()) {
            windowInsetsCompat2 = windowInsetsCompat;
        }
        // The bar's last insets are private: a stored null stands in for them.
        if (!Objects.equals(null, windowInsetsCompat2)) {
            // Drawing stays off unless the status bar foreground is set and there is a non-zero top inset.
            appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && windowInsetsCompat2.getSystemWindowInsetTop() > 0));
            appBarLayout.requestLayout();
        }
        // The insets are passed on unchanged whatever happened above.
        return windowInsetsCompat;
    }

    @Override
    public int getFlags() {
        // Delegates to the held ContentInfo of a tag 24 holder.
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * List changes need no action here.
     */
    @Override
    public void onItemsChanged(List list) {
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public void onFailure(MediaSourceId mediaSourceId, IOException exception) {
        // The report is posted to the main thread instead of running on the caller's thread.
        Handler handler = new Handler(Looper.getMainLooper());
        ErrorReporter errorCallback = (ErrorReporter) this.target;
        handler.post(new TaskRunner2(errorCallback, exception, 5));
    }

    @Override
    public void onMenuChanged(MenuBuilder session) {
        // The menu view's builder callback (mMenuBuilderCallback) is package-private: none is read.
        ScopedProvider scopedProvider = null;
        if (scopedProvider != null) {
            scopedProvider.onMenuChanged(session);
        }
    }

    @Override
    public void showError(String message) {
        AttendanceService attendanceService = (AttendanceService) this.target;
        // The toast prefixes the message with a fixed text; the service is stopped right after the
        // toast is shown.
        Toast.makeText(attendanceService.getApplicationContext(), "\u098f\u09b0\u09b0: " + message, Toast.LENGTH_LONG).show();
        attendanceService.stopSelf();
    }

    @Override
    public void onStop(BarcodeResult resultHolder) {
        ((Connection) this.target).client.state.reset();
        Flusher flusher = ((Connection) this.target).flusher;
        synchronized (flusher) {
            if (flusher.pending) {
                flusher.flush();
            }
        }
        ((Connection) this.target).handler.post(new TaskRunner2(this, resultHolder, 27));
    }

    @Override
    public DataLoader build(ApiRequest apiRequest) {
        // Tag 9 loads from assets; every other tag casts target to RingBuffer, so only holders
        // carrying one (such as tag 26) reach this branch successfully.
        switch (this.type) {
            case 9:
                return new StreamLoader((AssetManager) this.target, this, 0);
            default:
                return new BufferLoader(1, (RingBuffer) this.target);
        }
    }

    /**
     * Runs Reed-Solomon correction over zeros plus parityBytes bytes starting at offset and writes
     * back only the first zeros positions. With baseA 0 all bytes are used; with 1 or 2 only even
     * or odd indices are, halving the counts, e.g. zeros 4, parityBytes 2, baseA 2 picks indices
     * 1, 3, 5 into 3 values with 1 parity value and writes back indices 1 and 3.
     */
    public void baseTiming(byte[] buffer, int offset, int zeros, int parityBytes, int baseA) throws FormatException {
        // with a non-zero baseA only every other byte (odd or even) belongs to this block
        int[] iArr = new int[(zeros + parityBytes) / (baseA != 0 ? 2 : 1)];
        for (int i = 0; i < zeros + parityBytes; i++) {
            if (baseA == 0 || i % 2 == baseA - 1) {
                iArr[i / (baseA == 0 ? 1 : 2)] = buffer[i + offset] & 255;
            }
        }
        // The target must be the correction handler that a tag 27 holder creates; a decoding
        // failure surfaces as FormatException.
        try {
            ((AttendanceResponseHandler2) this.target).correctErrors(iArr, parityBytes / (baseA == 0 ? 1 : 2));
        } catch (ReedSolomonException unused) {
            throw FormatException.getFormatInstance();
        }
        for (int i2 = 0; i2 < zeros; i2++) {
            if (baseA == 0 || i2 % 2 == baseA - 1) {
                buffer[i2 + offset] = (byte) iArr[i2 / (baseA == 0 ? 1 : 2)];
            }
        }
    }

    public Codec getCodec(int i) {
        return null;
    }

    public Codec getPostprocessor(int i) {
        return null;
    }

    public ByteBuffer getBuffer() {
        // Plane accessors apply only when target is an Image.Plane.
        return ((Image.Plane) this.target).getBuffer();
    }

    public Set getEmptyKeys() throws RequestException {
        return Collections.EMPTY_SET;
    }

    public int getPixelStride() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    public int getRowStride() {
        return ((Image.Plane) this.target).getRowStride();
    }

    public void notifyPreviewFailed() {
        // The failure message goes out only while the preview is running, checked under its lock
        // so the flag cannot change between check and send.
        synchronized (((CameraPreview) this.target).lock) {
            CameraPreview cameraPreview = (CameraPreview) this.target;
            if (cameraPreview.running) {
                cameraPreview.handler.obtainMessage(cynetro.teacherapp.thholychildacademy.R.id.zxing_preview_failed).sendToTarget();
            }
        }
    }

    public boolean performAction(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Clears both references before pooling so the deque keeps no old payload alive; synchronized
     * because the deque is not thread-safe.
     */
    public synchronized void recycle(PoolEntry poolEntry) {
        poolEntry.payload = null;
        poolEntry.metadata = null;
        ((ArrayDeque) this.target).offer(poolEntry);
    }

    @Override
    public void showServerMessage(String response) {
        AttendanceService attendanceService = (AttendanceService) this.target;
        try {
            // Shows the response's message field; if parsing fails or the field is missing, a
            // fixed text is shown instead, and either way the service is then stopped.
            String message = new JSONObject(response).getString("message");
            Toast.makeText(attendanceService.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception unused) {
            Toast.makeText(attendanceService.getApplicationContext(),
                    "\u0985\u09cd\u09af\u09be\u099f\u09c7\u09a8\u09a1\u09c7\u09a8\u09cd\u09b8 \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7!",
                    Toast.LENGTH_SHORT).show();
        }
        attendanceService.stopSelf();
    }

    @Override
    public Object get() {
        // Builds a fresh ContextRequest on every call from the context held by the target's
        // ContextHolder.
        Context context = (Context) ((ContextHolder) this.target).context;
        Factory factory = new Factory(18);
        Factory factory2 = new Factory(17);
        return new ContextRequest(context, factory, factory2, 17, false);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void onResponse(MediaSourceId mediaSourceId, LoadEventData loadEventData) {
        String body = "";
        ErrorReporter errorCallback = (ErrorReporter) this.target;
        try {
            body = loadEventData.body.string();
            Log.d("School Parent App", "onResponse login: " + body);
            JSONObject json = new JSONObject(body);
            boolean success = json.getBoolean("success");
            String message = json.getString("message");
            // The success flag picks MessageRunnable variant 0 or 1; any exception, including a
            // missing key or invalid JSON, routes the error to the callback instead.
            if (success) {
                new Handler(Looper.getMainLooper()).post(new MessageRunnable(errorCallback, message, 0));
            } else {
                new Handler(Looper.getMainLooper()).post(new MessageRunnable(errorCallback, message, 1));
            }
        } catch (Exception e) {
            Log.d("School Parent App", "onResponse: " + body);
            new Handler(Looper.getMainLooper()).post(new TaskRunner2(errorCallback, e, 4));
        }
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder session, MenuItem menuItem) {
        // The menu view's item-click listener (mOnMenuItemClickListener) is package-private: none is read.
        MenuItemClickListener clickListener = null;
        if (clickListener != null) {
            // The toolbar's menu providers (mMenuHostHelper.mMenuProviders) are private: an empty list stands in.
            for (MenuItemHandler menuItemHandler : new CopyOnWriteArrayList<MenuItemHandler>()) {
                if (menuItemHandler.delegate.handleMenuItem()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onItemHoverExit(MenuBuilder session, MenuItem menuItem) {
        ((Scheduler) this.target).handler.removeCallbacksAndMessages(session);
    }

    @Override
    public void onClassesLoaded(StringBuilder classes) {
        MessageView messageView = (MessageView) this.target;
        String classesJson = classes.toString();
        // An empty result, an empty array and invalid JSON each show a message; a non-empty array
        // is processed on a new thread that fills the sections list.
        if (classesJson.isEmpty()) {
            messageView.showMessage("No classes found");
            return;
        }
        try {
            JSONArray classList = new JSONArray(classesJson);
            if (classList.length() > 0) {
                ArrayList sections = new ArrayList();
                new Thread(new TaskRunnable2(this, classList, sections, 4)).start();
                return;
            }
            messageView.showMessage("No sections assigned to you. Please contact admin.");
        } catch (JSONException e) {
            messageView.showMessage(e.getMessage());
        }
    }

    @Override
    public LoaderHolder getLoader() {
        return (LoaderHolder) this.target;
    }

    @Override
    public void onConnectionResult(ConnectionResult connectionStatus) {
        // Error code 0 means the connection succeeded.
        boolean success = connectionStatus.getErrorCode() == 0;
        BaseGmsClient client = (BaseGmsClient) this.target;
        if (success) {
            // The client's scopes (getScopes) are protected: an empty set stands in for them.
            client.getRemoteService(null, Collections.emptySet());
            return;
        }
        // The client's failure listener is private: none is read.
        ScopedProvider scopedProvider = null;
        if (scopedProvider != null) {
            ((BaseGmsClient.BaseOnConnectionFailedListener) scopedProvider.listener).onConnectionFailed(connectionStatus);
        }
    }

    @Override
    public String toString() {
        // Only tag 24 holders print their content; every other tag uses the default Object text.
        switch (this.type) {
            case 24:
                return "ContentInfoCompat{" + this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onItemHoverEnter(MenuBuilder session, MenuItem menuItemData) {
        Scheduler scheduler = (Scheduler) this.target;
        Handler handler = scheduler.handler;
        // A null token removes every pending callback and message, so only the newest hover can
        // fire.
        handler.removeCallbacksAndMessages(null);
        ArrayList entries = scheduler.entries;
        int size = entries.size();
        int index = 0;
        while (true) {
            // Matches menus by identity; a menu not in the list posts nothing.
            if (index >= size) {
                index = -1;
                break;
            }
            if (session == ((MenuEntry) entries.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        // the entry after the hovered menu, if any
        MenuEntry nextEntry = index < entries.size() ? (MenuEntry) entries.get(index) : null;
        // Delayed 200 ms and tagged with the menu so onItemHoverExit can cancel it, e.g. with
        // entries A and B a hover on A passes B, a hover on B passes null.
        handler.postAtTime(new HoverRunnable(this, nextEntry, menuItemData, session), session, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public DataSourceBase createDataSource(AssetManager assetManager, String str) {
        // A new AssetDataSource is made for each call.
        return new AssetDataSource(assetManager, str, 0);
    }

    @Override
    public void onMessage(String message) {
        ((MessageView) this.target).showMessage(message);
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        // The URI's last path segment is used as the video id; the caller gets the returned cursor
        // and is responsible for closing it.
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) this.target)
                .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION_DATA, "kind = 1 AND video_id = ?", selectionArgs, null);
    }
}

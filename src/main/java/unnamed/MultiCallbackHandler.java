/*
 * One class implements a dozen callback interfaces and serves unrelated parts of the app:
 * website-settings saving, OTP login, teacher home setup, fragment activity results, media
 * download rows, camera surface requests, future completers, a rewindable byte reader, cue box
 * parsing, playback speed menus and zoom. Most methods cast the shared final target to the type
 * they need, and onError, onSuccess and setFutureResult also branch on kind. The constructors fix
 * both fields, so a handler must be built with the kind and target that match the interface
 * methods later called on it.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Rational;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.PreviewView;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import cynetro.teacherapp.school.activity.LoginActivity;
import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.media3.common.util.Assertions;
import com.bumptech.glide.load.model.ModelCache;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.Quirks;
import androidx.fragment.app.Fragment;

public final class MultiCallbackHandler implements ByteReader, ActivityResultCallback, CompleterResolver, LifecycleCallbacks, ResourceLoaderFactory, CompletionCallback, ReplyListener, StreamRewinder, ProgressListener, CueParser, Controller, SurfaceProviderCallback {
    /**
     * Chooses the branch in onError and onSuccess (11, 16, otherwise the main activity) and in
     * setFutureResult (7, otherwise a combined future); the other methods ignore it.
     */
    public final int kind;
    /**
     * Each method casts this to its own type, so a handler works only for methods whose cast
     * matches the object it was built with; a mismatch throws ClassCastException.
     */
    public final Object target;

    /**
     * Kind 13 wraps the stream in a RewindableStream and marks it with a limit of 5242880 bytes (5
     * × 1024 × 1024); resetAndGet later resets to that mark, and flush releases the stream.
     */
    public MultiCallbackHandler(InputStream inputStream, BufferPool bufferPool) {
        this.kind=13;
        this.target=new RewindableStream(inputStream, bufferPool);
        ((RewindableStream) this.target).mark(5242880);
    }
    public void onCueAdded(EventInfo logEvent) {}
    @Override
    public void onMenuCreated(MenuBuilder session) {}
    @Override
    public void onError(String errorMessage) {
        switch (kind) {
            case 11:
                Log.e("saveWebsiteSettings", "onError: " + errorMessage);
                break;
            case 16:
                LoginActivity activity = (LoginActivity) target;
                LoadingDialog.dismiss();
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.title = activity.getString(R.string.error_otp_verification);
                builder.message = errorMessage;
                builder.icon = DrawableLoader.load(activity, R.drawable.error_icon);
                builder.buttonText = ("OK");
                builder.color = (activity.getColor(R.color.red_500));
                builder.show();
                break;
            default:
                ((MainActivity) target).showSetupError(errorMessage);
                break;
        } 
    }
    @Override
    public ResourceLoader createPresenter(ApiRequest apiRequest) {
        return new CachedUrlLoader((MultiCallbackHandler) target);
    }

    @Override
    public void onActivityResult(Object obj) {
        ResultData result = (ResultData) obj;
        Dispatcher dispatcher = (Dispatcher) target;
        // pollLast takes the most recently added pending request, so results are matched last in,
        // first out.
        PendingResult request = (PendingResult) dispatcher.pendingResults.pollLast();
        if (request == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = request.who;
        int requestCode = request.requestCode;
        Fragment holder = dispatcher.fragments.findByWho(who);
        // A request whose fragment can no longer be found by its who key is logged, and its result
        // is discarded.
        if (holder == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
        } else {
            holder.onActivityResult(requestCode, result.resultCode, result.data);
        }
    }
    @Override
    public void showDownloadIcon() {
        MutableRecord mediaViewHolder = (MutableRecord) target;
        ((ProgressBar) mediaViewHolder.progressBar).setVisibility(View.GONE);
        ((TextView) mediaViewHolder.progressText).setVisibility(View.GONE);
        ImageView imageView = (ImageView) mediaViewHolder.iconView;
        imageView.setImageResource(R.drawable.file_download);
        imageView.setVisibility(View.VISIBLE);
        ((TextView) mediaViewHolder.labelText).setVisibility(View.VISIBLE);
    }
    @Override
    public Object buildState() {
        ClientFactory factory = (ClientFactory) target;
        // The seven factory fields are passed in this fixed order: four executors, two listeners,
        // then the request.
        return new ClientHolder((TaskExecutor) factory.primaryExecutor, (TaskExecutor) factory.secondaryExecutor, (TaskExecutor) factory.backgroundExecutor, (TaskExecutor) factory.auxiliaryExecutor, (JobListener) factory.primaryListener, (JobListener) factory.secondaryListener, (ApiRequest) factory.request);
    }

    @Override
    public void onVoidResult(Object obj) {
        Void result = (Void) obj;
    }
    @Override
    public void flush() {
        ((RewindableStream) target).release();
    }
    @Override
    public void onSuccess(String response) {
        // Kind 11 saves the response's data object; kind 16 completes OTP login; any other kind
        // fills the teacher home screen of MainActivity.
        switch (kind) {
            case 11:
                try {
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) ((SessionStore) target).editor;
                    // The whole data object is stored as its JSON text under website_settings and
                    // committed synchronously; if the response is not JSON or lacks data, nothing
                    // is stored and the error is only logged.
                    editor.putString("website_settings", String.valueOf(data));
                    editor.commit();
                    return;
                } catch (JSONException e) {
                    Log.e("saveWebsiteSettings", "onSuccess: ", e);
                    return;
                }

            case 16:
                LoginActivity target = (LoginActivity) this.target;
                // The loading dialog is closed before parsing, so it goes away on both success and
                // failure.
                LoadingDialog.dismiss();
                try {
                    JSONObject data = new JSONObject(response);
                    // getString throws when token or teacher_id is missing, which lands in the
                    // catch below before anything is saved.
                    String tokenVerify = data.getString("token");
                    String teacherId = data.getString("teacher_id");
                    target.session.setToken(tokenVerify);
                    // The phone number and the teacher id are written through the same session
                    // editor, each with its own commit.
                    SharedPreferences.Editor phoneEditor = (SharedPreferences.Editor) target.session.editor;
                    phoneEditor.putString("phone_number", target.pendingPhoneNumber);
                    phoneEditor.commit();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) target.session.editor;
                    editor.putString("teacher_id", teacherId);
                    editor.commit();
                    Toast.makeText(target, target.getString(R.string.login_successful), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(target, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK replaces the current task, so Back from
                    // MainActivity does not return to the login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    target.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // Any failure here, JSON or otherwise, logs the raw response and shows the
                    // exception message in an error dialog.
                    AppUtils.appendErrorLog(target, response);
                    AppUtils.showErrorDialog(target, e.getMessage());
                    return;
                }

            default:
                MainActivity activity = (MainActivity) this.target;
                // A response that arrives after the activity began finishing or was destroyed is
                // dropped, so no views of that activity are touched.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    // data, teacher, assigned_sections and school_notices are required; a missing
                    // one throws JSONException and ends in the setup error below.
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    JSONObject teacher = data.getJSONObject("teacher");
                    JSONArray assignedSections = data.getJSONArray("assigned_sections");
                    JSONArray schoolNotices = data.getJSONArray("school_notices");
                    FileCache cacheManager = new FileCache(activity, 0);
                    // Each of the three cache files is written on its own new thread, so the
                    // writes run in parallel with no fixed finishing order, and the UI work below
                    // does not wait for them.
                    new Thread(new FileWriteTask(cacheManager, "teacher_info.json", new IndexChecks(11), teacher.toString())).start();
                    new Thread(new FileWriteTask(cacheManager, "assigned_classes.json", new IndexChecks(11), assignedSections.toString())).start();
                    new Thread(new FileWriteTask(cacheManager, "school_notices.json", new IndexChecks(11), schoolNotices.toString())).start();
                    String name = teacher.getString("name");
                    // qualification and teacher_image use optString, so unlike name, their absence
                    // does not fail the parse.
                    String qualification = AppUtils.trimToDefault(teacher.optString("qualification"), "");
                    String teacherImage = AppUtils.trimToDefault(teacher.optString("teacher_image"), "");
                    // For an image field of a.jpg, the URL is website_url followed by
                    // /uploads/teachers/a.jpg; with no image, it ends at the slash.
                    String imageUrl = (activity.getString(R.string.website_url) + "/uploads/teachers/") + teacherImage;
                    // Hours 5 to 11 give morning, 12 to 16 afternoon, 17 to 20 evening, and 21 to
                    // 4 night; at 04:30 getHour is 4, so night is shown.
                    int currentHour = LocalTime.now().getHour();
                    String greeting;
                    if (currentHour >= 5 && currentHour < 12) {
                        greeting = "Good morning, \ud83d\udc4b";
                    } else if (currentHour >= 12 && currentHour < 17) {
                        greeting = "Good afternoon, \ud83d\udc4b";
                    } else if (currentHour >= 17 && currentHour < 21) {
                        greeting = "Good evening, \ud83d\udc4b";
                    } else {
                        greeting = "Good night, \ud83d\udc4b";
                    }
                    ((TextView) activity.mainViews.goodMorningText).setText(greeting);
                    ((TextView) activity.mainViews.teacherNameText).setText(name);
                    ((TextView) activity.mainViews.teacherDesignationText).setText(qualification);
                    Glide.with(activity).as(Drawable.class).load(imageUrl).placeholder(R.drawable.teacher_avatar).error(R.drawable.teacher_avatar).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ShapeableImageView) activity.mainViews.teacherImageView);
                    ((ShapeableImageView) activity.mainViews.teacherImageView).setOnClickListener(new ImageClickListener(this, imageUrl, 2));
                    // Content is set up before the skeleton shimmer stops and the skeleton is
                    // hidden; then the real container is shown.
                    activity.setupContent();
                    ((ShimmerFrameLayout) ((SkeletonViews) activity.mainViews.skeleton).shimmer).stopShimmer();
                    ((ShimmerFrameLayout) ((SkeletonViews) activity.mainViews.skeleton).skeletonLayout).setVisibility(View.GONE);
                    ((RelativeLayout) activity.mainViews.contentContainer).setVisibility(View.VISIBLE);
                } catch (JSONException exc) {
                    // The failure is appended to the error log with the raw response, and the user
                    // gets a retry message instead of the exception text.
                    AppUtils.appendErrorLog(activity, "Exception: " + exc.getMessage() + "\n" + response);
                    activity.showSetupError("Unable to load school information. Please retry.");
                }
                break;
        } 
    }
    @Override
    public void bindSurface(SurfaceRequest surfaceRequest) {
        // Off the main thread, the request is posted to the view's main executor through a
        // SurfaceRunnable built with this handler and kind 4, and this call returns at once; only
        // the main thread reaches the code below.
        if (!Threads.isMainThread()) {
            ((PreviewView) target).getContext().getMainExecutor().execute(new SurfaceRunnable(this, surfaceRequest, 4));
            return;
        }
        Logger.d("PreviewView", "Surface requested by Preview.");
        // The rest reads PreviewView's package-private state (camera info, metering factory,
        // implementation and its mode, transform, stream-state observer, screen-flash view), so the
        // request goes to the surface provider PreviewView gives.
        ((PreviewView) target).getSurfaceProvider().onSurfaceRequested(surfaceRequest);
    }
    @Override
    public void setProgress(int progress) {
        ((TextView) ((MutableRecord) target).progressText).setText(progress + "%");
    }
    @Override
    public short readByte() throws IOException {
        // read yields 0 to 255 or -1; the end of the stream becomes EndOfStreamException, so the
        // short returned is never negative.
        int read = ((InputStream) target).read();
        if (read == -1) {
            throw new EndOfStreamException();
        }
        return (short) read;
    }
    @Override
    public Object setFutureResult(Callback callback) {
        boolean unset = false;
        switch (this.kind) {
            case 7:
                ChainedFuture chainedFuture = (ChainedFuture) this.target;
                if (chainedFuture.completer == null) {
                    unset = true;
                }
                // A second call finds the completer already set, so checkState throws instead of
                // replacing the first completer.
                Assertions.checkState(unset, "The result can only set once!");
                chainedFuture.completer = callback;
                return "FutureChain[" + chainedFuture + "]";
            default:
                CombinedFuture combinedFuture = (CombinedFuture) this.target;
                if (combinedFuture.completer == null) {
                    unset = true;
                }
                Assertions.checkState(unset, "The result can only set once!");
                combinedFuture.completer = callback;
                return "ListFuture[" + this + "]";
        }
    }
    @Override
    public void showPlayIcon(File file) {
        // Marks a row as ready to play: the progress views and label are hidden, and the play icon
        // is shown.
        MutableRecord mediaViewHolder = (MutableRecord) target;
        ((ProgressBar) mediaViewHolder.progressBar).setVisibility(View.GONE);
        ((TextView) mediaViewHolder.progressText).setVisibility(View.GONE);
        ((TextView) mediaViewHolder.labelText).setVisibility(View.GONE);
        ImageView imageView = (ImageView) mediaViewHolder.iconView;
        imageView.setImageResource(R.drawable.ic_play_circle);
        imageView.setVisibility(View.VISIBLE);
    }
    @Override
    public void parseCues(byte[] data, int offset, int length, CueOptions options, ValueConsumer valueConsumer) {
        ParsableBytes buffer = (ParsableBytes) target;
        // The buffer covers data up to offset + length, and reading starts at offset; for offset
        // 10 and length 40, reset gets 50 and 40 bytes are parsed.
        buffer.reset(length + offset, data);
        buffer.setPosition(offset);
        ArrayList arrayList = new ArrayList();
        while (buffer.bytesLeft() > 0) {
            // Every top-level box starts with a 4-byte size, which includes the 8 header bytes,
            // followed by a 4-byte type.
            Assertions.checkArgument(buffer.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.");
            int boxSize = buffer.readInt();
            int boxType = buffer.readInt();
            // Only boxes of this type are opened for children; any other box is skipped by its
            // size less the header already read.
            if (boxType == 1987343459) {
                // A box of size 40 leaves 32 bytes of child boxes to walk.
                int remaining = boxSize - 8;
                CharSequence charSequence = null;
                CueBuilder cueBuilder = null;
                while (true) {
                    if (remaining <= 0) {
                        break;
                    }
                    Assertions.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.");
                    int childSize = buffer.readInt();
                    int childType = buffer.readInt();
                    int afterHeader = remaining - 8;
                    int payloadSize = childSize - 8;
                    // The payload after each child header is decoded as UTF-8 and skipped,
                    // whatever the child type.
                    String payload = new String(buffer.data, buffer.position, payloadSize, StandardCharsets.UTF_8);
                    buffer.skipBytes(payloadSize);
                    // remaining drops by the whole child size; with 32 left and a child of size
                    // 20, the payload is 12 bytes and 12 bytes remain.
                    remaining = afterHeader - payloadSize;
                    // One child type gives the cue settings and another gives the cue text; if a
                    // type repeats, the last one wins, and other types are ignored.
                    if (childType == 1937011815) {
                        CueSettings settings = new CueSettings();
                        CueTextParser.parseSettings(payload, settings);
                        cueBuilder = settings.toBuilder();
                    } else if (childType == 1885436268) {
                        charSequence = CueTextParser.parseText(null, payload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue with no text child still gets empty text, not null.
                if (charSequence == null) {
                    charSequence = "";
                }
                // With settings, the builder's alignment is cleared before building; without them,
                // a cue is built from default CueSettings carrying just the text.
                if (cueBuilder != null) {
                    cueBuilder.text = charSequence;
                    cueBuilder.alignment = null;
                    arrayList.add(cueBuilder.build());
                } else {
                    Pattern cuePattern = CueTextParser.pattern;
                    CueSettings settings = new CueSettings();
                    settings.text = charSequence;
                    arrayList.add(settings.toBuilder().build());
                }
            } else {
                buffer.skipBytes(boxSize - 8);
            }
        }
        // All cues found go out in one CueBatch, with both times set to C.TIME_UNSET.
        valueConsumer.accept(new CueBatch(C.TIME_UNSET, C.TIME_UNSET, arrayList));
    }
    @Override
    public void closeOnError(Throwable error) {
        ((GuardedCloseable) target).close();
    }
    @Override
    public int readUnsignedShort() throws IOException {
        // The value is big-endian: Java evaluates the left read first, so bytes 0x12 then 0x34
        // give 0x1234, or 4660.
        return (readByte() << 8) | readByte();
    }
    @Override
    public boolean onPlaybackSpeedSelected(MenuBuilder session, MenuItem menuItem) {
        // Without a speed listener, the selection is not handled and false is returned.
        DialogClickListener dialogClickListener = (DialogClickListener) ((BindingFactory)target).speedListener;
        if (dialogClickListener == null) return false;
    
        PlayerControls controls = (PlayerControls) dialogClickListener.target;
        float selectedSpeed;
        if (menuItem.getItemId() == R.id.speed_0_75) {
            selectedSpeed = 0.75f;
        } else if (menuItem.getItemId() == R.id.speed_1_0) {
            selectedSpeed = 1.0f;
        } else if (menuItem.getItemId() == R.id.speed_1_25) {
            selectedSpeed = 1.25f;
        } else if (menuItem.getItemId() == R.id.speed_1_5) {
            selectedSpeed = 1.5f;
        } else if (menuItem.getItemId() == R.id.speed_2_0) {
            selectedSpeed = 2.0f;
        } else {
            // An id outside the five known items falls back to normal speed.
            selectedSpeed = 1.0f;
        }
    
        // With no player, only the label changes and the speed is not applied.
        if (controls.player != null) {
            controls.player.setPlaybackParameters(new PlaybackParameters(selectedSpeed));
        }
        String label;
        if (menuItem.getTitle() != null) {
            label = menuItem.getTitle().toString();
        } else {
            label = "1.0x";
        }
        controls.speedLabel.setText(label);
        return true;
    }
    @Override
    public Object resetAndGet() {
        // Rewinds to the mark set by the stream constructor and hands back the same stream for
        // another read.
        RewindableStream stream = (RewindableStream) this.target;
        stream.reset();
        return stream;
    }
    @Override
    public int readFully(int length, byte[] b) throws IOException {
        int totalRead = 0;
        int readBytes = 0;
        // Keeps reading until length bytes arrive or the stream ends; a short result is returned
        // as is, so asking for 10 bytes with 4 left returns 4.
        while (totalRead < length) {
            readBytes = ((InputStream) target).read(b, totalRead, length - totalRead);
            if (readBytes == -1) break;
            totalRead += readBytes;
        }
        // Only an end of stream with nothing read at all is an error; a zero length returns 0
        // without reading.
        if (totalRead == 0 && readBytes == -1) {
            throw new EndOfStreamException();
        }
        return totalRead;
    }

    @Override
    public int getShortSize() { return 2; }
    @Override
    public long skip(long count) throws IOException {
        InputStream inputStream = (InputStream) target;
        if (count < 0) {
            return 0;
        }
        long left = count;
        while (left > 0) {
            // When skip makes no progress, one byte is read to tell a stalled skip from the end;
            // at the end, the loop stops early.
            long skip = inputStream.skip(left);
            if (skip <= 0) {
                if (inputStream.read() == -1) {
                    break;
                }
                skip = 1;
            }
            left -= skip;
        }
        // Returns the bytes actually passed over, so skipping 100 in a stream with 30 bytes left
        // returns 30.
        return count - left;
    }

    public FetchResult getEmptyResult(){
        return null;
    }
    public void onStateChanged(EventInfo logEvent) {}

    public HostComponent getHost() {
        return (HostComponent) target;
    }

    public UUID getSchemeUuid() {
        return SchemeIds.defaultScheme;
    }

    public int getType() {
        return 1;
    }

    public void releaseResources() {
        ((ReleaseHost) target).handle.release();
    }

    public void applyZoom(float scaleFactor, float focusX, float focusY) {
        // Zooming out (a factor below 1) always applies; zooming in applies only while the current
        // scale is below maxScale. At scale 3 with a max of 3, a factor of 1.1 is ignored and 0.9
        // is applied.
        ZoomableView zoomView = (ZoomableView) target;
        float videoZoomScale = zoomView.getScale();
        if (!(videoZoomScale < zoomView.maxScale) && !(scaleFactor < 1.0f)) return;
        zoomView.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        zoomView.applyMatrix();
    }

    /**
     * General constructor; the caller pairs kind with a target of the type the called methods
     * expect.
     */
    public MultiCallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiCallbackHandler(Quirks provider) {
        this.kind = 4;
        this.target = provider.get(CaptureSessionOnClosedNotCalledQuirk.class);
    }

    public MultiCallbackHandler(int kind) {
        // Kinds 20, 23 and 24 build their own target; any other kind gets, as its target, a nested
        // handler of kind 23 holding a ModelCache of 500.
        this.kind = kind;
        switch (kind) {
            case 20:
                this.target = DeviceQuirks.getAll().get(ExtraCroppingQuirk.class);
                return;

            case 23:
                this.target = new ModelCache(500L);
                return;

            case 24:
                this.target = new ParsableBytes();
                return;

            default:
                this.target = new MultiCallbackHandler(23);
                return;
        }
    }
}

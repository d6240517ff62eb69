/*
 * Packs several unrelated roles into one class, chosen by the constructor and recorded in kind.
 * These roles are a connectivity monitor, an ImageReader wrapper, a MediaCodec adapter factory,
 * camera dynamic-range data, a lazy Glide registry builder, a saved-state controller, a task queue
 * and a request tracker. Each role reads holder, extra and flag as its own types, so a method used
 * on the wrong kind fails with a ClassCastException. The static helpers work apart from any
 * instance. They match a requested DynamicRange against fully specified candidates, and they
 * narrow a set of capture-request constraints in place.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.params.DynamicRangesCompat;
import androidx.camera.core.DynamicRange;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import com.bumptech.glide.request.Request;
import com.google.common.base.Supplier;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import androidx.camera.core.Logger;
import androidx.camera.core.ImageProxy;

public final class ImageReaderHolder implements ImageReaderSource, CodecAdapterFactory, ValueProvider {

    /**
     * Tags the role; among the methods here, only toString reads it.
     */
    public final int kind;

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built object.
     */
    public static volatile ImageReaderHolder instance;
    /**
     * The main object of the role, such as an ImageReader, a Glide instance, a lock or a request
     * set.
     */
    public final Object holder;
    public Object extra;
    /**
     * A per-role switch: listener cleared, ten-bit support, build in progress, callback
     * registered, or drain running.
     */
    public boolean flag;

    /**
     * For 7, holder is only a lock and extra stays null until the first enqueue. Any other value
     * gets a weak-keyed request set and a strong HashSet. With kind 5, toString reports the
     * request count.
     */
    public ImageReaderHolder(int cells) {
        kind = cells;
        switch (cells) {
            case 7:
                holder = new Object();
                return;
            default:
                holder = Collections.newSetFromMap(new WeakHashMap<>());
                extra = new HashSet<>();
                return;
        }
    }

    public ImageReaderHolder(Context context) {
        kind = 0;
        extra = new HashSet();
        // The context is wrapped in a cached supplier, so the ConnectivityManager is looked up on
        // first use.
        holder = new ImageViewerDialog(new CachedSupplier(new ComponentRegistrarLoader(context, 6)),
                new ConnectivityChangeListener(this));
    }

    // Whether a fully specified candidate satisfies the requested range.
    public static boolean canResolve(DynamicRange requested, DynamicRange candidate) {
        boolean fullySpecified = candidate.isFullySpecified();
        int candidateEncoding = candidate.getEncoding();
        // Fails when the candidate is not fully specified, before any encodings are compared.
        Checks.checkState("Fully specified range is not actually fully specified.", fullySpecified);
        int requestedEncoding = requested.getEncoding();
        // An HDR_UNSPECIFIED request never accepts an SDR candidate. An unspecified encoding, or
        // an exactly equal one, passes to the bit-depth test. For example, an HDR_UNSPECIFIED
        // request with bit depth 0 accepts any non-SDR candidate.
        if ((requestedEncoding != DynamicRange.ENCODING_HDR_UNSPECIFIED || candidateEncoding != DynamicRange.ENCODING_SDR)
                && (requestedEncoding == DynamicRange.ENCODING_HDR_UNSPECIFIED
                        || requestedEncoding == DynamicRange.ENCODING_UNSPECIFIED || requestedEncoding == candidateEncoding)) {
            int requestedBitDepth = requested.getBitDepth();
            // A requested bit depth of 0 matches any depth; otherwise the depths must be equal.
            if (requestedBitDepth == 0 || requestedBitDepth == candidate.getBitDepth()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A candidate outside the constraint set is rejected, with a debug log, before canResolve is
     * tried.
     */
    public static boolean canResolveWithinConstraints(DynamicRange requested, DynamicRange candidate, HashSet constraints) {
        if (!constraints.contains(candidate)) {
            Logger.d("DynamicRangeResolver",
                    "Candidate Dynamic range is not within constraints.\nDynamic range to resolve:\n  " + requested
                    + "\nCandidate dynamic range:\n  " + candidate);
            return false;
        }
        return canResolve(requested, candidate);
    }

    // Returns the first candidate that satisfies the request within the constraints, or null.
    public static DynamicRange findResolvableRange(DynamicRange requested, LinkedHashSet candidates, HashSet constraints) {
        // An SDR request returns null at once. Otherwise candidates are tried in insertion order,
        // and SDR candidates are skipped.
        if (requested.getEncoding() != DynamicRange.ENCODING_SDR) {
            for (DynamicRange candidate : (LinkedHashSet<DynamicRange>) candidates) {
                Checks.checkNotNull(candidate, "Fully specified DynamicRange cannot be null.");
                int candidateEncoding = candidate.getEncoding();
                Checks.checkState("Fully specified DynamicRange must have fully defined encoding.", candidate.isFullySpecified());
                if (candidateEncoding == DynamicRange.ENCODING_SDR || !canResolveWithinConstraints(requested, candidate, constraints)) {
                    continue;
                }
                return candidate;
            }
        }
        return null;
    }

    /**
     * Builds the instance at most once, from the application context so that a passed Activity is
     * not kept alive.
     */
    public static ImageReaderHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageReaderHolder.class) {
                if (instance == null) {
                    instance = new ImageReaderHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static void updateConstraints(HashSet constraints, DynamicRange range, DynamicRangesCompat profiles) {
        // Precondition: the set must not already be empty.
        Checks.checkState("Cannot update already-empty constraints.", !constraints.isEmpty());
        Set rangeConstraints = profiles.getDynamicRangeCaptureRequestConstraints(range);
        // An empty constraint set for the range adds no limit and leaves the set unchanged.
        if (!rangeConstraints.isEmpty()) {
            // The copy exists only so the failure message can show the set from before the
            // intersection.
            HashSet previous = new HashSet<>(constraints);
            constraints.retainAll(rangeConstraints);
            // The set has already been emptied in place when this failure is raised.
            if (constraints.isEmpty()) {
                Failures.fail("Constraints of dynamic range cannot be combined with existing constraints.\nDynamic range:\n  ",
                        range, "\nConstraints:\n  ", TextUtils.join("\n  ", rangeConstraints), "\nExisting constraints:\n  ",
                        TextUtils.join("\n  ", previous));
            }
        }
    }

    /**
     * The ImageReader role starts with flag true, meaning no listener is set. extra is a private
     * lock taken by every reader call.
     */
    public ImageReaderHolder(ImageReader reader) {
        kind = 1;
        flag = true;
        extra = new Object();
        holder = reader;
    }

    /**
     * Codec role: holder supplies the callback thread and extra supplies the enqueue thread.
     */
    public ImageReaderHolder(Supplier chunks, Supplier delegates) {
        kind = 2;
        extra = delegates;
        flag = true;
        holder = chunks;
    }

    public ImageReaderHolder(CameraCharacteristicsCompat characteristics) {
        kind = 3;
        holder = characteristics;
        extra = DynamicRangesCompat.fromCameraCharacteristics(characteristics);
        // get may return null, and then ten-bit support stays false.
        int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        boolean tenBitSupported = false;
        if (capabilities != null) {
            // Capability 18 marks ten-bit dynamic range support.
            for (int capability : capabilities) {
                if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_DYNAMIC_RANGE_TEN_BIT) {
                    tenBitSupported = true;
                    break;
                }
            }
        }

        this.flag = tenBitSupported;
    }

    /**
     * Registry role: flag starts false, so get may build.
     */
    public ImageReaderHolder(com.bumptech.glide.Glide glide, ArrayList modules, GeneratedModule generatedModule) {
        this.kind = 4;
        this.holder = glide;
        this.extra = modules;
    }

    public ImageReaderHolder(SavedStateRegistryOwner owner) {
        this.kind = 6;
        this.holder = owner;
        // Saved-state role: extra is the registry this controller attaches, restores and saves.
        this.extra = new StateRegistry();
    }

    @Override
    public int getHeight() {
        synchronized (extra) {
            return ((ImageReader) holder).getHeight();
        }
    }

    @Override
    public void close() {
        synchronized (extra) {
            ((ImageReader) holder).close();
        }
    }

    /**
     * A null request counts as removed. Otherwise the request is taken out of both sets, and it is
     * cleared only if either set held it.
     */
    public boolean removeTarget(Request request) {
        boolean removed = true;
        if (request == null) {
            return true;
        } else {
            boolean wasTracked = ((Set) holder).remove(request);
            // extra.remove is the left operand and always runs, so both sets are pruned even when
            // the first set held the request.
            if (!((HashSet) extra).remove(request) && !wasTracked) {
                removed = false;
            }

            if (removed) {
                request.clear();
            }

            return removed;
        }
    }

    @Override
    public int getWidth() {
        synchronized (extra) {
            return ((ImageReader) holder).getWidth();
        }
    }

    @Override
    public AsyncCodecAdapter createAdapter(MutableRecord configuration) throws IOException {
        String codecName = ((CodecInfo) configuration.codecInfo).name;
        AsyncCodecAdapter adapter = null;
        MediaCodec codec = null;
        try {
            Trace.beginSection("createCodec:" + codecName);
            codec = MediaCodec.createByCodecName(codecName);
            CodecBufferEnqueuer enqueuer;
            int flags;
            // On API 36 and up with flag set, the codec uses the alternative enqueuer and
            // asynchronous crypto. Otherwise buffers are queued on the thread from extra with no
            // extra flags.
            if (flag && Build.VERSION.SDK_INT >= 36) {
                enqueuer = new AttendanceResponseHandler2(13, codec);
                flags = MediaCodec.CONFIGURE_FLAG_USE_CRYPTO_ASYNC;
            } else {
                enqueuer = new AsyncBufferEnqueuer(codec, (HandlerThread) ((Supplier) extra).get());
                flags = 0;
            }
            adapter = new AsyncCodecAdapter(codec, (HandlerThread) ((Supplier) holder).get(), enqueuer,
                    (DelegateProvider) configuration.delegate);
            Trace.endSection();
            Surface surface = (Surface) configuration.surface;
            // No surface, secure decoding and API 35 or higher add
            // CONFIGURE_FLAG_DETACHED_SURFACE. For example, flags 0 become just that flag.
            int configureFlags = surface == null && ((CodecInfo) configuration.codecInfo).secureDecode
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                    ? flags | MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE : flags;
            adapter.initialize((MediaFormat) configuration.format, surface, (MediaCrypto) configuration.crypto, configureFlags);
            return adapter;
        } catch (Exception e) {
            // Releases whichever object owns the codec at the point of failure, either the adapter
            // or the bare codec, before rethrowing.
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    @Override
    public Object get() {
        // flag marks a build in progress, so a call from inside the build is rejected. finally
        // clears it, so a failed build can be retried.
        if (!flag) {
            Trace.beginSection(TraceTags.tag("Glide registry"));
            flag = true;

            Object registry;
            try {
                registry = RegistryBuilder.build((com.bumptech.glide.Glide) holder, (ArrayList) extra);
            } finally {
                flag = false;
                Trace.endSection();
            }

            return registry;
        } else {
            FailureReporter.throwIllegalState("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
            return null;
        }
    }

    @Override
    public Surface getSurface() {
        synchronized (extra) {
            return ((ImageReader) holder).getSurface();
        }
    }

    @Override
    public ImageProxy acquireLatestImage() {
        synchronized (extra) {
            Image image;
            try {
                image = ((ImageReader) holder).acquireLatestImage();
            } catch (RuntimeException ex) {
                // Only this exact message is treated as having no image; every other runtime
                // failure still propagates.
                if (!"ImageReaderContext is not initialized".equals(ex.getMessage())) {
                    throw ex;
                }
                image = null;
            }

            if (image != null) {
                return new ImageWrapper(image);
            }
        }

        return null;
    }

    @Override
    public int getImageFormat() {
        synchronized (extra) {
            return ((ImageReader) holder).getImageFormat();
        }
    }

    @Override
    public void clearOnImageAvailableListener() {
        synchronized (extra) {
            // flag true records that no listener is installed.
            flag = true;
            ((ImageReader) holder).setOnImageAvailableListener(null, null);
        }
    }

    @Override
    public void setOnImageAvailableListener(ResultCallback listener, Executor executor) {
        synchronized (extra) {
            // The wrapper gets this holder, the executor and the callback, and it is run on the
            // shared handler.
            flag = false;
            ((ImageReader) holder).setOnImageAvailableListener(new ImageAvailableListener(this, executor, listener),
                    HandlerProvider.getHandler());
        }
    }

    public void registerNetworkCallback() {
        // Runs only when no callback is registered yet and the listener set is not empty. The
        // current state is taken from whether there is an active network.
        if (!flag && !((HashSet) extra).isEmpty()) {
            ImageViewerDialog sListener = (ImageViewerDialog) holder;
            CachedSupplier manager = (CachedSupplier) sListener.connectivity;
            Network activeNetwork = ((ConnectivityManager) manager.get()).getActiveNetwork();
            boolean connected;
            if (activeNetwork != null) {
                connected = true;
            } else {
                connected = false;
            }

            sListener.connected = connected;

            boolean registered;
            try {
                Object service = manager.get();
                ConnectivityManager.NetworkCallback networkCallback = (ConnectivityManager.NetworkCallback) sListener.networkCallback;
                ((ConnectivityManager) service).registerDefaultNetworkCallback(networkCallback);
                registered = true;
            } catch (RuntimeException e) {
                registered = false;
                if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e);
                }
            }

            // A failed registration leaves flag false, so a later call tries again.
            flag = registered;
        }
    }

    /**
     * Allowed only while the owner is still INITIALIZED. The Recreator observer is added before
     * the registry observer, and a second attach throws.
     */
    public void attach() {
        SavedStateRegistryOwner owner = (SavedStateRegistryOwner) this.holder;
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(new Recreator(owner));
            StateRegistry registry = (StateRegistry) this.extra;
            if (!registry.attached) {
                lifecycle.addObserver(new RegistryObserver(2, registry));
                registry.attached = true;
                this.flag = true;
            } else {
                FailureReporter.throwIllegalState("SavedStateRegistry was already attached.");
            }
        } else {
            FailureReporter.throwIllegalState("Restarter must be created only during owner's initialization stage");
        }
    }

    /**
     * Attaches on first use. Restoring is allowed once, and only before STARTED; a null bundle
     * restores null state.
     */
    public void performRestore2(Bundle bundle) {
        if (!this.flag) {
            this.attach();
        }

        Lifecycle lifecycle = ((SavedStateRegistryOwner) this.holder).getLifecycle();
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
            StateRegistry registry = (StateRegistry) this.extra;
            if (registry.attached) {
                if (!registry.restored) {
                    registry.restoredState = bundle != null
                            ? bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
                    registry.restored = true;
                } else {
                    FailureReporter.throwIllegalState("SavedStateRegistry was already restored.");
                }
            } else {
                FailureReporter.throwIllegalState("You must call performAttach() before calling performRestore(Bundle).");
            }
        } else {
            IndexChecks.failWith(lifecycle.getCurrentState(), "performRestore cannot be called when owner is ");
        }
    }

    @Override
    public int getMaxImages() {
        synchronized (extra) {
            return ((ImageReader) holder).getMaxImages();
        }
    }

    /**
     * The output combines restored state not yet taken with a fresh bundle from each registered
     * provider, and a provider with the same key wins. An empty result writes nothing to the
     * bundle.
     */
    public void performSave(Bundle bundle) {
        StateRegistry registry = (StateRegistry) this.extra;
        Bundle state = new Bundle();
        Bundle restored = (Bundle) registry.restoredState;
        if (restored != null) {
            state.putAll(restored);
        }

        ProviderMap providers = (ProviderMap) registry.components;
        NodeIterator iterator = new NodeIterator(providers);
        // The iterator is put into the provider map's entries before the loop walks it.
        providers.entries.put(iterator, Boolean.FALSE);

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            state.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }

        if (!state.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
        }

    }

    @Override
    public ImageProxy acquireNextImage() {
        synchronized (extra) {
            Image image;
            try {
                image = ((ImageReader) holder).acquireNextImage();
            } catch (RuntimeException ex) {
                if (!"ImageReaderContext is not initialized".equals(ex.getMessage())) {
                    throw ex;
                }

                image = null;
            }

            if (image != null) {
                return new ImageWrapper(image);
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // Only kind 5 reports its request count and pause flag.
        switch (kind) {
            case 5:
                return super.toString() + "{numRequests=" + ((Set) holder).size() + ", isPaused=" + flag + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The queue is created lazily under the holder lock, so the first enqueue also enables
     * drainQueue.
     */
    public void enqueue(Registry task) {
        synchronized (holder) {
            if (extra == null) {
                extra = new ArrayDeque();
            }

            ((Queue) extra).add(task);
        }
    }

    /**
     * flag lets one thread drain at a time; a second caller, or a holder with nothing ever queued,
     * returns at once.
     */
    public void drainQueue(Feature feature) {
        synchronized (holder) {
            if (extra != null && !flag) {
                flag = true;
            } else {
                return;
            }
        }

        while (true) {
            Registry task;
            synchronized (holder) {
                // The next task is taken under the lock but dispatched outside it, so a task can
                // enqueue more without deadlock. The flag is cleared in the same locked step that
                // finds the queue empty.
                task = (Registry) ((Queue) extra).poll();
                if (task == null) {
                    flag = false;
                    return;
                }
            }

            task.dispatch(feature);
        }
    }

}

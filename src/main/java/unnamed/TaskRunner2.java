package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.camera2.TotalCaptureResult;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.journeyapps.barcodescanner.CaptureActivity;

import cynetro.teacherapp.school.receiver.InstallReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Bundles many unrelated small jobs into one Runnable: kind selects the job, and first and second
 * are its two operands, cast to the types that job expects. The jobs range from error callbacks, a
 * task queue step, APK installation and audio routing to camera session bookkeeping, barcode
 * result delivery and a class list screen. Kinds 10 and 17 build further instances (kinds 9 and
 * 16) and hand them to an executor or a Handler. Any throwable, checked or not, leaves run through
 * rethrow unchanged.
 */
public final class TaskRunner2 implements Runnable {
	/**
	 * Operands are checked only when run: a wrong type surfaces then as ClassCastException, and
	 * any kind outside 0 to 28 takes the default branch.
	 */
	public TaskRunner2(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		try {
			int kind = this.kind;
			switch(kind) {
				case 0: {
					ImageReaderHolder holder = (ImageReaderHolder)this.first;
					((ResultCallback)this.second).onResult(holder);
					return;
				}
				// Kinds 1 to 7 forward an error message to the callback in first; kind 2 reports
				// the load status and kind 3 adds an Error prefix.
				case 1:
					((ReplyListener)this.first).onError(((IOException)this.second).getMessage());
					break;
				case 2:
					((ReplyListener)this.first).onError("Server Error: " + ((LoadEventData)this.second).status);
					break;
				case 3:
					((ReplyListener)this.first).onError("Error: " + ((Exception)this.second).getMessage());
					break;
				case 4:
					((ErrorReporter)this.first).onError(((Exception)this.second).getMessage());
					break;
				case 5:
					((ErrorReporter)this.first).onError(((IOException)this.second).getMessage());
					break;
				case 6:
					((ErrorDisplay)this.first).onError(((IOException)this.second).getMessage());
					break;
				case 7:
					((ErrorDisplay)this.first).onError(((Exception)this.second).getMessage());
					break;
				case 8: {
					TaskQueue queue = (TaskQueue)this.first;
					Runnable task = (Runnable)this.second;

					// The finally block makes the queue schedule its next task even when this one
					// throws, so one failure does not stall it.
					try {
						task.run();
						break;
					} finally {
						queue.scheduleNext();
					}
				}
				case 9: {
					BaseActivity activity = (BaseActivity)this.first;
					File apkFile = (File)this.second;
					PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
					// Kind 9 copies the APK file into a full-install PackageInstaller session and
					// commits it, with the outcome broadcast to InstallReceiver.
					PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
					PackageInstaller.Session session = null;

					try {
						int sessionId = installer.createSession(params);
						session = installer.openSession(sessionId);
						try (InputStream input = new FileInputStream(apkFile);
								OutputStream output = session.openWrite("COPIED_APK", 0L, -1L)) {
							// Copies in 64 KiB chunks until read returns -1.
							byte[] buffer = new byte[65536];

							int read;
							while((read = input.read(buffer)) != -1) {
								output.write(buffer, 0, read);
							}

							// fsync forces the written bytes to storage before the commit.
							session.fsync(output);
						}
						Intent intent = new Intent(activity, InstallReceiver.class);
						intent.setAction("cynetro.teacherapp.school.ACTION_INSTALL_COMPLETE");
						// From API 31 a PendingIntent must state its mutability; the installer
						// adds status extras to this intent, so it is made mutable.
						int flags = PendingIntent.FLAG_UPDATE_CURRENT;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
						}

						// Using the session id as request code keeps one PendingIntent per
						// session.
						PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, sessionId, intent, flags);
						session.commit(pendingIntent.getIntentSender());
						session.close();
					} catch (IOException e) {
						Log.e("ARVID", "installApkSession: ", e);
						if (session != null) {
							session.abandon();
						}
					}

					return;
				}
				case 10: {
					TimeUnit unit = TimeUnit.DAYS;
					BaseActivity activity = (BaseActivity)this.first;
					String path = (String)this.second;
					ThreadCheck.verify();
					File apkFile = new File(path);
					int interrupted = 0;
					if (!apkFile.exists()) {
						Log.e("Installer", "File not found: " + path);
					} else {
						// Kind 10 runs kind 9 on a fresh single-thread executor and then closes
						// it, so this thread waits until the install task ends.
						ExecutorService service = Executors.newSingleThreadExecutor();

						try {
							service.execute(new TaskRunner2(activity, apkFile, 9));
						} catch (Throwable e) {
							Throwable failure = e;

							try {
								if (service instanceof AutoCloseable) {
									((AutoCloseable)service).close();
								} else if (service != ForkJoinPool.commonPool()) {
									boolean terminated = service.isTerminated();
									if (!terminated) {
										service.shutdown();

										while(!terminated) {
											try {
												terminated = service.awaitTermination(1L, unit);
											} catch (InterruptedException interruption) {
												if (interrupted == 0) {
													service.shutdownNow();
													interrupted = 1;
												}
											}
										}

										if (interrupted != 0) {
											Thread.currentThread().interrupt();
										}
									}
								}
							} catch (Throwable closeError) {
								failure.addSuppressed(closeError);
							}

							throw failure;
						}

						if (service instanceof AutoCloseable) {
							((AutoCloseable)service).close();
						} else if (service != ForkJoinPool.commonPool()) {
							// Without AutoCloseable these are the steps of ExecutorService.close:
							// shutdown, wait in one-day steps until terminated, call shutdownNow
							// on the first interrupt and restore the interrupt flag at the end.
							boolean terminated = service.isTerminated();
							if (!terminated) {
								service.shutdown();

								while(!terminated) {
									try {
										terminated = service.awaitTermination(1L, unit);
									} catch (InterruptedException interruption) {
										if (interrupted == 0) {
											service.shutdownNow();
											interrupted = 1;
										}
									}
								}

								if (interrupted != 0) {
									Thread.currentThread().interrupt();
								}
							}
						}
					}

					return;
				}
				case 11: {
					BaseActivity activity = (BaseActivity)this.first;
					IOException error = (IOException)this.second;
					ThreadCheck.verify();
					Toast.makeText(activity, "Download failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
					break;
				}
				case 12: {
					QueuedOperation operation = (QueuedOperation)this.first;
					Runnable task = (Runnable)this.second;
					((ProgressNotifier)operation.notifier).notifyChange();
					// Kind 12 notifies first, then runs update and the task under state.lock, so
					// other holders of that lock never see one without the other.
					SyncedState state = (SyncedState)operation.state;
					synchronized(state.lock) {
						state.update();
						task.run();
						break;
					}
				}
				case 13: {
					Context context = (Context)this.first;
					AudioCallback callback = (AudioCallback)this.second;
					// The AudioManager is stored in the static field before onReady, so the
					// callback can already read it.
					AudioHolder.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
					callback.onReady();
					break;
				}
				case 14: {
					EventDispatcher dispatcher = (EventDispatcher)this.first;
					PlayerEvent event = (PlayerEvent)this.second;
					PlayerHost host = dispatcher.host;
					String text = Formatter.DEFAULT_TEXT;
					host.player.listeners.dispatch(event);
					break;
				}
				case 15: {
					EventDispatcher dispatcher = (EventDispatcher)this.first;
					StatsCounter counter = (StatsCounter)this.second;
					// Waits for any update holding the counter's lock.
					synchronized(counter) {
					}

					PlayerHost host = dispatcher.host;
					String text = Formatter.DEFAULT_TEXT;
					AnalyticsDispatcher analytics = host.player.analytics;
					// Kind 15 reports an analytics event timed for the period tracker's reading
					// period.
					analytics.send(analytics.eventTimeFor((RequestKey)analytics.periodTracker.readingPeriod), 1013, new NoOpConsumer(26));
					break;
				}
				case 16: {
					BindingFactory factory = (BindingFactory)this.first;
					AudioDeviceInfo device = (AudioDeviceInfo)this.second;
					RoutingListener routingListener = (RoutingListener)factory.routingListener;
					// Kind 16 acts only when a routing listener exists and the sink's receiver now
					// routes to a different device.
					if (routingListener != null) {
						TaggedHolder holder = (TaggedHolder)factory.sinkHolder;
						AudioOutput output = (AudioOutput)holder.target;
						CapabilitiesReceiver receiver = output.capabilitiesReceiver;
						if (receiver != null && !device.equals(receiver.routedDevice)) {
							receiver.routedDevice = device;
							Context context = receiver.context;
							AudioAttrs attributes = receiver.attributes;
							List devices = receiver.currentDevices();
							CapsList defaults = AudioCaps.DEFAULT;
							// registerReceiver with a null receiver returns the current sticky
							// HDMI plug intent without registering anything; capabilities are then
							// recomputed for the new device.
							receiver.update(AudioCaps.resolve(context, context.registerReceiver(null, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)), attributes, device, devices));
						}
					}
					break;
				}
				case 17: {
					BindingFactory factory = (BindingFactory)this.first;
					AudioRouting routing = (AudioRouting)this.second;
					AudioDeviceInfo routedDevice = routing.getRoutedDevice();
					// A null routed device is ignored; otherwise the change is handled by kind 16
					// on the factory's Handler.
					if (routedDevice != null) {
						Handler handler = (Handler)factory.handler;
						TaskRunner2 task = new TaskRunner2(factory, routedDevice, 16);
						handler.post(task);
					}
					break;
				}
				case 18: {
					StateHolder holder = (StateHolder)this.first;
					Object previous = holder.state;
					StateTransform transform = (StateTransform)this.second;
					// The new state is stored first, and its notification is posted only while the
					// dispatcher's looper thread is alive.
					holder.state = transform.apply(previous);
					NotifyTask notifyTask = new NotifyTask(holder, holder.state, 1);
					LoopingHandler dispatcher = (LoopingHandler)holder.dispatcher;
					if (dispatcher.handler.getLooper().getThread().isAlive()) {
						dispatcher.post(notifyTask);
					}
					break;
				}
				case 19: {
					ClassesCallback source = (ClassesCallback)this.first;
					StringBuilder builder = (StringBuilder)this.second;
					source.onClassesLoaded(builder);
					break;
				}
				case 20: {
					CameraController controller = (CameraController)this.first;
					CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.second;
					long updateId = controller.nextUpdateId();
					// Kind 20 builds a future for the next session update id; if submitting the
					// waiter fails the future fails, and either way its outcome is forwarded to
					// the completer.
					Callback waitCompleter = new Callback();
					waitCompleter.cancellationFuture = new SettableResult();
					CompleterFuture future = new CompleterFuture(waitCompleter);
					waitCompleter.future = future;
					waitCompleter.tag = StringFormat.class;

					try {
						controller.submit(new SessionUpdateWaiter(updateId, waitCompleter));
						waitCompleter.tag = "waitForSessionUpdateId:" + updateId;
					} catch (Exception e) {
						future.setException(e);
					}

					FutureUtils.addCallback(true, future, completer, ExecutorProvider.get());
					break;
				}
				case 21: {
					CameraController controller = (CameraController)this.first;
					CaptureCallbackEntry entry = (CaptureCallbackEntry)this.second;
					// Kind 21 removes the entry from both the callback set and its executor map.
					CallbackRegistry registry = controller.callbackRegistry;
					((HashSet)registry.callbacks).remove(entry);
					((ArrayMap)registry.callbackExecutors).remove(entry);
					break;
				}
				case 22: {
					ResultListenerSet listenerSet = (ResultListenerSet)this.first;
					TotalCaptureResult result = (TotalCaptureResult)this.second;
					HashSet finished = new HashSet();
					Iterator iterator = ((HashSet)listenerSet.listeners).iterator();

					// Listeners whose check returns true are collected and removed after the loop,
					// since removing from the HashSet while iterating would throw
					// ConcurrentModificationException.
					while(iterator.hasNext()) {
						ResultListener listener = (ResultListener)iterator.next();
						if (listener.check(result)) {
							finished.add(listener);
						}
					}

					if (!finished.isEmpty()) {
						((HashSet)listenerSet.listeners).removeAll(finished);
					}
					break;
				}
				case 23: {
					StateObserver observer = (StateObserver)this.first;
					ObservedState state = (ObservedState)this.second;
					observer.onUpdate(state);
					break;
				}
				case 24: {
					Surface surface = (Surface)this.first;
					SurfaceTexture texture = (SurfaceTexture)this.second;
					surface.release();
					texture.release();
					break;
				}
				case 25: {
					CameraUnit camera = (CameraUnit)this.first;
					Callback completer = (Callback)this.second;
					RepeatingSession session = camera.repeatingSession;
					// Without a repeating session the answer is false; otherwise it is whether
					// that session's id is attached.
					if (session == null) {
						completer.set(false);
					} else {
						String sessionId = CameraUnit.sessionId(session);
						completer.set(camera.attachState.isAttached(sessionId));
					}
					break;
				}
				case 26: {
					CameraUnit camera = (CameraUnit)this.first;
					String useCaseId = (String)this.second;
					camera.log("Use case " + useCaseId + " INACTIVE", null);
					LinkedHashMap attachEntries = (LinkedHashMap)camera.attachState.entries;
					if (attachEntries.containsKey(useCaseId)) {
						AttachInfo info = (AttachInfo)attachEntries.get(useCaseId);
						// Kind 26 marks the use case inactive and drops its entry only if it is
						// not attached either, then refreshes sessions.
						info.active = false;
						if (!info.attached) {
							attachEntries.remove(useCaseId);
						}
					}

					camera.updateSessions();
					break;
				}
				case 27: {
					TaggedHolder holder = (TaggedHolder)this.first;
					ScanResult scanResult = (ScanResult)this.second;
					DecodedResult result = scanResult.result;
					ScanController controller = (ScanController)holder.target;
					CaptureActivity activity = controller.activity;
					String imagePath = null;
					// When an image path is requested, the frame is compressed to JPEG at quality
					// 90, decoded at half size (1280 by 720 becomes 640 by 360), rotated if needed
					// and saved to a temporary cache file at quality 100; if saving fails the path
					// stays null.
					if (controller.returnImagePath) {
						SourceFrame frame = scanResult.frame;
						RawImage image = frame.image;
						int rotation = frame.rotation;
						int width = image.width;
						int height = image.height;
						Rect rect = new Rect(0, 0, width, height);
						byte[] data = image.data;
						int imageFormat = frame.imageFormat;
						YuvImage yuvImage = new YuvImage(data, imageFormat, width, height, null);
						ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
						yuvImage.compressToJpeg(rect, 90, jpegStream);
						byte[] jpeg = jpegStream.toByteArray();
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 2;
						Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
						if (rotation != 0) {
							Matrix matrix = new Matrix();
							matrix.postRotate(rotation);
							int bitmapWidth = bitmap.getWidth();
							int bitmapHeight = bitmap.getHeight();
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
						}

						try {
							File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
							FileOutputStream output = new FileOutputStream(file);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
							output.close();
							imagePath = file.getAbsolutePath();
						} catch (IOException e) {
							Log.w("cq", "Unable to create temporary file and store bitmap! " + e);
						}
					}

					// The scan result goes back as intent extras: raw bytes only when non-empty,
					// metadata fields only when present, and byte segments numbered from 0.
					Intent intent = new Intent("com.google.zxing.client.android.SCAN");
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					intent.putExtra("SCAN_RESULT", result.text);
					intent.putExtra("SCAN_RESULT_FORMAT", result.format.toString());
					byte[] rawBytes = result.rawBytes;
					int segmentIndex = 0;
					if (rawBytes != null && rawBytes.length > 0) {
						intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
					}

					Map metadata = result.metadata;
					if (metadata != null) {
						MetadataKey extensionKey = MetadataKey.UPC_EAN_EXTENSION;
						if (metadata.containsKey(extensionKey)) {
							intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extensionKey).toString());
						}

						Number orientation = (Number)metadata.get(MetadataKey.ORIENTATION);
						if (orientation != null) {
							intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
						}

						String errorCorrectionLevel = (String)metadata.get(MetadataKey.ERROR_CORRECTION_LEVEL);
						if (errorCorrectionLevel != null) {
							intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
						}

						Iterable segments = (Iterable)metadata.get(MetadataKey.BYTE_SEGMENTS);
						if (segments != null) {
							Iterator iterator = segments.iterator();

							while(iterator.hasNext()) {
								byte[] segment = (byte[])iterator.next();
								intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, segment);
								segmentIndex++;
							}
						}
					}

					if (imagePath != null) {
						intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
					}

					activity.setResult(Activity.RESULT_OK, intent);
					controller.finishScan();
					break;
				}
				case 28: {
					TaggedHolder holder = (TaggedHolder)this.first;
					ArrayList items = (ArrayList)this.second;
					// Kind 28 shows the list, hides the empty layout and fills the list with a
					// three-column grid of the items.
					ClassListFragment fragment = (ClassListFragment)holder.target;
					((RecyclerView)fragment.binding.recyclerView).setVisibility(View.VISIBLE);
					((LinearLayout)fragment.binding.emptyLayout).setVisibility(View.GONE);
					Context context = fragment.getHostContext();
					CalendarAdapter adapter = new CalendarAdapter(context, items, 3);
					((RecyclerView)fragment.binding.recyclerView).setAdapter(adapter);
					fragment.getHostContext();
					GridLayoutManager manager = new GridLayoutManager(context, 3);
					((RecyclerView)fragment.binding.recyclerView).setLayoutManager(manager);
					break;
				}
				default: {
					// Every other kind shows the error message in a toast and appends it to the
					// error log.
					TaggedHolder holder = (TaggedHolder)this.first;
					Exception error = (Exception)this.second;
					ClassListFragment fragment = (ClassListFragment)holder.target;
					Toast.makeText(fragment.getHostContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
					AppUtils.appendErrorLog(fragment.getHostContext(), error.getMessage());
					break;
				}
			}

		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
		// T is inferred as RuntimeException at the call site, so no throws clause is needed; the
		// cast is unchecked, so the original throwable is thrown as it is.
		throw (T) exception;
	}

	public final int kind;
	public final Object first;
	public final Object second;
}

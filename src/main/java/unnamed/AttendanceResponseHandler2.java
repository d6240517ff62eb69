/*
 * Bundles many unrelated callbacks and adapters in one class, and each method casts the shared
 * target field to the object it works on. Where one callback serves several owners, the type code
 * picks the branch: onLoadError and onResponse drive either a student profile's attendance
 * calendar or a students list fragment, and runDatabaseTask either purges old events or
 * reschedules contexts that still hold events. Other methods forward to a MediaCodec, a
 * RecyclerView layout manager, a binder service, a profile-install receiver or a connection
 * planner. correctErrors runs Reed–Solomon decoding over the Galois field held in target. Callers
 * must build the instance with a target of the class that the method they call casts to.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.journeyapps.barcodescanner.BarcodeResult;

import cynetro.teacherapp.school.activity.QrScannerActivity;
import cynetro.teacherapp.school.activity.StudentProfileActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AttendanceResponseHandler2
        implements DataProvider, OutputSink, ScrollSource, ValueProvider,
        Executable, LoadEventListener, ReplyListener, EventSource, ViewHost,
        RecyclerHost, ResultSink, CodecBufferEnqueuer, AdapterLookup {

    /**
     * The object every method acts on; its runtime class depends on the constructor used, and a
     * mismatched call fails with ClassCastException.
     */
    public final Object target;
    /**
     * Selects the branch in onLoadError, onResponse and runDatabaseTask: 10 picks the profile
     * activity, 15 the event purge, anything else the default branch.
     */
    public final int type;

    /**
     * Creates its own target: type 20 gets an empty SparseIntArray, and every other code gets the
     * ExtraCroppingQuirk looked up from DeviceQuirks, which may be absent.
     */
    public AttendanceResponseHandler2(int i) {
        this.type = i;

        switch (i) {
            case 20:
                this.target = new SparseIntArray();
                break;
            default:
                this.target = DeviceQuirks.get(ExtraCroppingQuirk.class);
                break;
        }
    }

    public AttendanceResponseHandler2(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    /**
     * Stores only the request, which accept later writes into the binder parcel; the client
     * argument is not kept.
     */
    public AttendanceResponseHandler2(GmsApiClient client, ParcelableRequest request) {
        this.type = 21;
        this.target = request;
    }

    /**
     * Wraps a service client bundle built from the context inside an IndexedDelegate, so target
     * here is that delegate and not the context itself.
     */
    public AttendanceResponseHandler2(Context context) {
        this.type = 23;
        ClientOptions options = new ClientOptions();
        this.target = new IndexedDelegate(28, new ServiceClientBundle(context, new ContextResolver(context), new ClientTask(context, options, 0)));
    }

    @Override
    public void onItemsChanged(List items) {
    }

    @Override
    public void onUploadFailed(MediaSourceId fileId, IOException e) {
        // Logs the failure, then hands the same exception text to the loading dialog so the user
        // sees it.
        Log.e("ServerUploader", "Upload failed: " + e.getMessage());

        ((LoadingDialog) target).showMessage(e.getMessage());
    }

    @Override
    public void onLoadError(String errorMessage) {
        switch (this.type) {
            case 10 -> {

                // Profile branch: restores full opacity on the attendance view (it was dimmed
                // while loading) before showing the error dialog.
                StudentProfileActivity self = (StudentProfileActivity) target;

                self.binding.attendanceView.setAlpha(1);

                AppUtils.showErrorDialog(self, "Attendance Load Error: " + errorMessage);
            }
            default -> {
                StudentsFragment self = (StudentsFragment) target;

                // Skips all UI work when the fragment is detached or its view binding has been
                // cleared, since the views below would not exist.
                if (!self.isAdded()) return;

                StudentsBinding binding = self.binding;
                if (binding == null) return;

                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                ((TextView) binding.tvNoData).setVisibility(View.VISIBLE);
                ((TextView) binding.tvNoData).setText(errorMessage);
                ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);

                // Show error dialog
                BaseActivity host = (BaseActivity) self.requireActivity();

                // Builds a red error dialog on the host activity and also appends the message to
                // the app's error log.
                AlertDialogBuilder dialog = new AlertDialogBuilder(host);
                dialog.title = "Error";
                dialog.message = errorMessage;
                dialog.icon = DrawableLoader.load(host, R.drawable.error_icon);
                dialog.buttonText = "OK";
                dialog.color = host.getColor(R.color.red_500);
                dialog.show();

                AppUtils.appendErrorLog(self.getContext(), errorMessage);
            }
        }
    }

    @Override
    public void onQrScanned(BarcodeResult result) {

        // Scans are ignored while a confirmation is pending; the cameraPermissionAsked flag
        // doubles as that guard and is set just before the dialog opens.
        QrScannerActivity self = (QrScannerActivity) target;

        String rawJson = result.getText();

        if (rawJson == null || self.cameraPermissionAsked) return;

        try {
            JSONObject jsonObject = new JSONObject(rawJson);

            // optString returns an empty string for missing keys, so the emptiness check below
            // catches absent IDs; section_id may be empty and still passes.
            String studentId = jsonObject.optString("student_id");
            String classId = jsonObject.optString("class_id");
            String sectionId = jsonObject.optString("section_id");

            if (studentId.isEmpty() || classId.isEmpty()) {
                Toast.makeText(self, "Invalid QR: Missing Student or Class ID", Toast.LENGTH_SHORT).show();
                return;
            }

            // Check if status is selected
            if (self.lastScannedValue == null) {
                Toast.makeText(self, "Please select a status first!", Toast.LENGTH_SHORT).show();
                return;
            }

            self.cameraPermissionAsked = true;

            // Pauses the camera so no further codes are read while the user confirms this student.
            self.binding.barcodeScannerView.pause();

            self.showConfirmDialog(
                    studentId,
                    classId,
                    sectionId
            );

        } catch (JSONException e) {
            Toast.makeText(self, "Invalid QR Format", Toast.LENGTH_SHORT).show();

            Log.e("School Parent App", "Invalid QR Format: " + rawJson);
        }
    }

    @Override
    public OpenConnection takeNext() {
        try {
            // Keeps planning connection attempts until one succeeds, the call is cancelled, or no
            // routes remain.
            ResponseStream self = (ResponseStream) target;

            IOException firstException = null;

            while (!self.call.canceled) {
                try {
                    Attempt attempt = self.plan();

                    // A ready attempt already has a usable connection, so it is returned without
                    // connecting.
                    if (attempt.isReady()) {
                        return attempt.handleSuccess();
                    }

                    Outcome outcome = attempt.connectTcp();

                    // TLS and the later steps run only when the TCP step neither failed nor asked
                    // for a retry.
                    if (outcome.nextAttempt == null && outcome.failure == null) {
                        outcome = attempt.connectTlsEtc();
                    }

                    Attempt retriedAttempt = outcome.nextAttempt;

                    Throwable e = outcome.failure;

                    // An IOException failure lands in the catch below and counts as a failed
                    // route; any other Throwable leaves the loop and is rethrown by the outer
                    // catch.
                    if (e != null) throw e;

                    if (retriedAttempt == null) return attempt.handleSuccess();

                    // A retry is pushed to the front of the deferred queue so it is tried ahead of
                    // attempts queued earlier.
                    self.deferredAttempts.addFirst(retriedAttempt);
                } catch (IOException ioException) {
                    // Only the first IOException is thrown; later ones are attached to it as
                    // suppressed, so the full route history survives.
                    if (firstException == null) {
                        firstException = ioException;
                    } else {
                        ErrorChains.addSuppressed(firstException, ioException);
                    }

                    // Once no further route exists, the accumulated first exception ends the
                    // search.
                    if (!self.hasNext(null)) throw firstException;
                }
            }

            // Reached only after cancellation; the null return is not reached if ioError throws.
            ErrorHandler.ioError("Canceled");

            return null;
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables alike without wrapping them, though
            // takeNext declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void flush() {

    }

    @Override
    public void accept(Object o, Object o2) {
        // Sends the stored request to the remote service as a one-way binder transaction whose
        // reply comes back through the callback that completes taskSource.
        GmsServiceClient client = (GmsServiceClient) o;
        TaskResultSource taskSource = (TaskResultSource) o2;

        TaskBinderCallback callback = new TaskBinderCallback(taskSource);

        ServiceCallProxy proxy = (ServiceCallProxy) client.getService();

        ParcelableRequest request = (ParcelableRequest) target;

        Parcel obtain = Parcel.obtain();

        // Parcel order must match what the service reads: interface token, callback binder, the
        // request, then a null binder.
        obtain.writeInterfaceToken(proxy.descriptor);

        obtain.writeStrongBinder(callback);

        // The 1 written ahead of writeToParcel follows the AIDL convention that marks the
        // parcelable argument as present.
        obtain.writeInt(1);
        request.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(null);

        proxy.transactOneway(obtain, 2);
    }

    @Override
    public void setParameters(Bundle params) {
        ((MediaCodec) target).setParameters(params);
    }

    @Override
    public void queueSecureInputBuffer(int index, SampleCryptoInfo info, long presentationTimeUs, int flags) {

        // The input offset is always 0 here, and for queueInputBuffer.
        MediaCodec.CryptoInfo cryptoInfo = info.frameworkInfo;

        ((MediaCodec) target).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public void runTask(Object obj) {

        ((DeferredRunnable) target).run();
    }

    @Override
    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }


    @Override
    public void onResponse(String response) {
        switch (this.type) {
            case 10 -> {

                // Profile branch: merges the server's attendance rows into the activity's record
                // list and redraws the calendar for the selected month.
                StudentProfileActivity self = (StudentProfileActivity) target;

                ArrayList allRecords = self.attendanceRecords;

                try {
                    JSONObject json = new JSONObject(response);

                    // optJSONArray yields null when the key is missing, and that null is passed on
                    // to parseAttendanceRecords unchanged.
                    JSONArray rows = json.optJSONArray("attendance");

                    StudentProfileActivity.parseAttendanceRecords(rows, allRecords);


                    // Locale.US keeps the month key as ASCII digits in the form four-digit year,
                    // dash, two-digit month, whatever the device locale, so it can be compared
                    // with record dates.
                    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.US);

                    String targetMonth = monthFormat.format(self.selectedMonth.getTime());

                    self.renderAttendanceCalendar(targetMonth, allRecords);

                    self.binding.attendanceView.setAlpha(1);

                } catch (JSONException e) {

                    AppUtils.appendErrorLog(self, e.getMessage());

                    // Opacity is restored on the parse-error path too, so the view never stays
                    // dimmed.
                    self.binding.attendanceView.setAlpha(1);
                }
            }
            default -> {

                StudentsFragment self = (StudentsFragment) target;

                // Same detached-fragment and cleared-binding guard as in onLoadError; the progress
                // bar is hidden on every path that passes it.
                if (!self.isAdded()) return;

                StudentsBinding binding = self.binding;

                if (binding == null) return;

                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);

                try {
                    JSONObject obj = new JSONObject(response);

                    // getBoolean throws when success is missing, which lands in the catch below
                    // rather than the failure branch.
                    if (obj.getBoolean("success")) {
                        // 1. READ CONTROLLER PERMISSION (0 or 1) & SAVE
                        self.pendingRefresh = obj.optInt("can_view_parent_contacts", 0) == 1;
                        self.filterEnabled = obj.optInt("can_view_student_financial_report", 0) == 1;

                        // 2. PASS PERMISSION DIRECTLY INTO ADAPTER PROPERTY
                        self.adapter.showParentContacts = self.pendingRefresh;
                        self.adapter.showFinancialReport = self.filterEnabled;

                        // 3. NOTIFY ADAPTER TO REFRESH UI STATE
                        self.adapter.notifyChanged();

                        JSONArray studentsArray = obj.getJSONArray("students");

                        // The previous list is cleared before parsing, so a row that fails midway
                        // leaves only the students parsed so far.
                        self.allStudents.clear();

                        for (int i = 0; i < studentsArray.length(); i++) {

                            JSONObject o = studentsArray.getJSONObject(i);

                            StudentsDTO student = new StudentsDTO(o);

                            self.allStudents.add(student);
                        }

                        // Reset any active balance filter if the permission is not granted
                        if (!self.filterEnabled) {
                            // With the financial-report permission off, a balance filter left from
                            // an earlier response would hide students with no visible control to
                            // undo it, so it is reset to 0.
                            self.balanceFilter = 0;
                        }

                        // Update the visible adapter list
                        self.updateList();

                        // Re-apply the filters
                        self.applyFilters();
                    } else {
                        // Handle failure case
                        ((TextView) binding.tvNoData).setVisibility(View.VISIBLE);
                        ((TextView) binding.tvNoData).setText(obj.optString("message", "No students found."));
                    }
                } catch (Exception e) {

                    // On any parsing error the empty-state text is shown with whatever text it
                    // already holds; it is not replaced.
                    AppUtils.appendErrorLog(self.getContext(), "Parsing Error: " + e.getMessage());
                    ((TextView) binding.tvNoData).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void shutdown() {

    }

    @Override
    public boolean advancePage(View view) {

        // The next index comes from the pager passed in, but the move is made on the binding's
        // pager and only while it accepts user input. The method always reports the event as
        // handled.
        ViewPager2 imagePager = (ViewPager2) view;

        BindingFactory binding = (BindingFactory) target;

        int nextItem = imagePager.getCurrentItem() + 1;

        if (((ViewPager2) binding.viewPager).isUserInputEnabled()) {
            ((ViewPager2) binding.viewPager).setCurrentItem(nextItem);
        }

        return true;
    }

    @Override
    public Object get() {
        // Resolves the context lazily from the wrapped provider each time get is called, so every
        // call builds a new TransportFactory.
        Context context = (Context) ((ValueProvider) target).get();
        return new TransportFactory(4, context, "com.google.android.datatransport.events");
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onUploadResponse(MediaSourceId fileId, LoadEventData data) {

        LoadingDialog self = (LoadingDialog) target;

        // try-with-resources closes the load data and its response body on every path, including
        // early failures.
        try (data) {

            ResponseBody body = data.body;

            // A null body becomes an empty string, which fails JSON parsing and so shows the
            // generic confirmation message.
            String resp = (body == null) ? "" : body.string();

            try {
                JSONObject json = new JSONObject(resp);

                // Success needs both a successful HTTP result and a status field equal to success;
                // either one alone shows the server message or the retry text.
                if (data.successful && "success".equals(json.optString("status"))) {
                    // The success handling is posted through runOnUiThread because it touches the
                    // activity's views.
                    self.activity.runOnUiThread(new PairTaskRunnable(self, resp, 13));
                } else {
                    String err = json.optString("message", "Upload failed. Please retry.");
                    self.showMessage(err);
                }
            } catch (Exception e) {
                self.showMessage("The school server did not confirm this upload. Please check your connection.");
            }
        } catch (IOException e) {
            self.showMessage(e.getMessage());
        }
    }

    @Override
    public int getScrollRange() {
        RecyclerView.LayoutManager mLayoutManager = (RecyclerView.LayoutManager) target;
        // Right edge of the usable area: for a width of 1080 and right padding of 40, this returns
        // 1040.
        return mLayoutManager.getWidth() - mLayoutManager.getPaddingRight();
    }

    @Override
    public int getChildCount() {
        return ((RecyclerView.LayoutManager) target).getPaddingLeft();
    }

    @Override
    public int getDecoratedRight(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Right edge including the item's right decoration and right margin, so spacing counts as
        // part of the item.
        return view.getRight() + ((RecyclerView.LayoutManager) target).getRightDecorationWidth(view) + params.rightMargin;
    }

    @Override
    public ResponseStream getQueue() {

        return (ResponseStream) target;
    }

    @Override
    public Object runDatabaseTask() {
        switch (type) {
            case 15 -> {
                SqlEventStore self = (SqlEventStore) target;

                // Deletes events older than the configured age: with a clock reading of 1,000,000
                // ms and maxAgeMs of 200,000, rows with timestamp_ms below 800,000 are removed,
                // and the count is returned.
                long cutoff = self.clock.getTime() - self.config.maxAgeMs;

                SQLiteDatabase db = self.getDb();
                // The delete runs in a transaction that commits only when setTransactionSuccessful
                // is reached; endTransaction in finally rolls back if delete throws.
                db.beginTransaction();
                int delete = 0;
                try {
                    delete = db.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return delete;
            }

            default -> {
                BindingFactory self = (BindingFactory) target;
                SQLiteDatabase db = ((SqlEventStore) self.eventStore).getDb();
                db.beginTransaction();
                List list;

                try {
                    // The join with events keeps only transport contexts that still have at least
                    // one stored event, and distinct collapses contexts with many events to one
                    // row.
                    list = (List) SqlEventStore.mapCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]),
                            ContextRowMapper.INSTANCE);

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                // Scheduling happens after the transaction has ended, so the scheduler's work does
                // not run while the database transaction is open.
                for (EventContext context : (List<EventContext>) list) {
                    ((WorkScheduler) self.scheduler).schedule(context, 1, false);
                }


                return null;
            }
        }
    }

    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) target).getChildAt(index);
    }

    @Override
    public int getDecoratedLeft(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Left edge including the item's left decoration and left margin, the counterpart of
        // getDecoratedRight.
        return view.getLeft() - ((RecyclerView.LayoutManager) target).getLeftDecorationWidth(view) - marginLayoutParams.leftMargin;
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public RawMessageInfo getAdapter(Class clazz) {
        // Only the first two factories are checked, in array order, and the first that reports
        // support supplies the adapter; the array must hold at least two entries.
        AdapterLookup[] factories = (AdapterLookup[]) target;
        for (int i = 0; i < 2; i++) {
            AdapterLookup factory = factories[i];
            if (factory.hasAdapter(clazz)) {
                return factory.getAdapter(clazz);
            }
        }
        // Reached only when neither factory supports the class, unlike hasAdapter, which returns
        // false instead.
        throw new UnsupportedOperationException("No factory is available for message type: " + clazz.getName());
    }

    @Override
    public boolean hasAdapter(Class clazz) {
        AdapterLookup[] factories = (AdapterLookup[]) target;
        for (int i = 0; i < 2; i++) {
            if (factories[i].hasAdapter(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInstallResult(int code, Object arg) {

        String name = "";

        // Maps the result code to its readable name for logging; codes outside this list, such as
        // 9, are logged with an empty name.
        switch (code) {
            case 1:
                name = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                name = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                name = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                name = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                name = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                name = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        switch (code) {
            // Codes 6, 7 and 8 are errors and log arg as the attached Throwable; all others are
            // logged at debug level.
            case 6, 7, 8 ->
                    Log.e("ProfileInstaller", name, (Throwable) arg);
            default -> Log.d("ProfileInstaller", name);
        }

        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    // Corrects errors in received in place, using its syndromes and the extended Euclidean algorithm
    public void correctErrors(int[] received, int twoS) throws ReedSolomonException {
        // received holds codeword symbols with the highest-degree coefficient first; twoS is the
        // number of check symbols, and corrections are written back into received.
        GaloisField field = (GaloisField) target;

        // An empty array goes to Checks.fail, and the method returns without touching received.
        if (received.length == 0) {
            Checks.fail();
            return;
        }

        // Syndromes are computed from the coefficients without leading zeros
        int[] coefficients = received;
        // Leading zeros are dropped so coefficients[0] is the true leading term; {0,0,5,3} becomes
        // {5,3}, and an all-zero input becomes {0}.
        if (received.length > 1 && received[0] == 0) {
            int cleanStartIndex = 1;
            while (cleanStartIndex < received.length && received[cleanStartIndex] == 0) {
                cleanStartIndex++;
            }
            if (cleanStartIndex == received.length) {
                coefficients = new int[]{0};
            } else {
                int[] stripped = new int[received.length - cleanStartIndex];
                System.arraycopy(received, cleanStartIndex, stripped, 0, stripped.length);
                coefficients = stripped;
            }
        }

        int[] syndromes = new int[twoS];
        boolean dataMatrix = true;
        // Each syndrome is the received polynomial evaluated at alpha raised to i plus
        // firstConsecutiveRoot, found by Horner's rule; points 0 and 1 use shortcuts (the constant
        // term, or the XOR of all terms).
        for (int i = 0; i < twoS; ++i) {
            int evalPoint = field.expTable[(i + field.firstConsecutiveRoot)];
            int syndromeAccumulator;
            if (evalPoint == 0) {
                syndromeAccumulator = coefficients[(coefficients.length - 1)];
            } else if (evalPoint == 1) {
                syndromeAccumulator = 0;
                for (int coefficient : coefficients) {
                    syndromeAccumulator ^= coefficient;
                }
            } else {
                syndromeAccumulator = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    syndromeAccumulator = field.multiply(evalPoint, syndromeAccumulator) ^ coefficients[j];
                }
            }

            // Syndromes are stored in reverse so the polynomial built from them has the
            // highest-degree syndrome first; the loop stays true only while every syndrome is
            // zero, meaning no errors.
            syndromes[(syndromes.length - 1 - i)] = syndromeAccumulator;
            dataMatrix = dataMatrix && syndromeAccumulator == 0;
        }
        if (!dataMatrix) {
            FieldPolynomial syndromePoly = new FieldPolynomial(field, syndromes);

            FieldPolynomial zero = field.zero;

            if (twoS < 0) {
                Checks.fail();
                return;
            }
            // A lone 1 ahead of twoS zeros is x raised to twoS, the polynomial the extended
            // Euclidean algorithm divides against the syndrome polynomial.
            int[] monomialCoefficients = new int[(twoS + 1)];
            monomialCoefficients[0] = 1;
            FieldPolynomial zeroTerm = new FieldPolynomial(field, monomialCoefficients);

            FieldPolynomial a = zeroTerm;
            FieldPolynomial b = syndromePoly;
            if (a.getDegree() < b.getDegree()) {
                FieldPolynomial temp = a;
                a = b;
                b = temp;
            }

            FieldPolynomial rLast = a;
            FieldPolynomial r = b;
            FieldPolynomial tLast = zero;
            FieldPolynomial t = field.one;
            // Euclid stops once the remainder's degree falls below twoS/2; for twoS of 4 it keeps
            // going while the degree is 2 or more. t then tracks the error locator and r the
            // evaluator.
            while (r.getDegree() >= twoS / 2) {
                if (r.isZero()) {
                    throw new ReedSolomonException("r_{i-1} was zero");
                }
                int denominatorLeadingTerm = r.getCoefficient(r.getDegree());
                int dltInverse = field.inverse(denominatorLeadingTerm);
                FieldPolynomial quotient = zero;
                // Long division: each step cancels rLast's leading term by subtracting scale times
                // x to the degreeDiff times r, and adds that monomial to the quotient.
                while (rLast.getDegree() >= r.getDegree() && !rLast.isZero()) {
                    int degreeDiff = rLast.getDegree() - r.getDegree();
                    int scale = field.multiply(rLast.getCoefficient(rLast.getDegree()), dltInverse);
                    if (degreeDiff < 0) {
                        Checks.fail();
                        return;
                    }
                    FieldPolynomial monomial;
                    if (scale == 0) {
                        monomial = zero;
                    } else {
                        int[] monomialTerms = new int[(degreeDiff + 1)];
                        monomialTerms[0] = scale;
                        monomial = new FieldPolynomial(field, monomialTerms);
                    }
                    quotient = quotient.addOrSubtract(monomial);

                    // r multiplied by scale * x^degreeDiff
                    int[] rCoefficients = (int[]) r.coefficients;
                    GaloisField rField = (GaloisField) r.field;
                    FieldPolynomial product;
                    if (scale == 0) {
                        product = rField.zero;
                    } else {
                        // With the highest-degree coefficient first, placing r's scaled terms at
                        // the front of a longer array multiplies by x to the degreeDiff.
                        int[] productTerms = new int[(degreeDiff + rCoefficients.length)];
                        for (int j = 0; j < rCoefficients.length; j++) {
                            productTerms[j] = rField.multiply(rCoefficients[j], scale);
                        }
                        product = new FieldPolynomial(rField, productTerms);
                    }
                    rLast = rLast.addOrSubtract(product);
                }

                GaloisField quotientField = (GaloisField) quotient.field;
                if (!quotientField.equals(t.field)) {
                    LibraryLog.error("GenericGFPolys do not have same GenericGF field");
                    return;
                }
                // quotient multiplied by t
                FieldPolynomial quotientTimesT;
                if (!quotient.isZero() && !t.isZero()) {
                    int[] quotientTerms = (int[]) quotient.coefficients;
                    int[] tTerms = (int[]) t.coefficients;
                    int[] productTerms = new int[(quotientTerms.length + tTerms.length - 1)];
                    for (int j = 0; j < quotientTerms.length; j++) {
                        int quotientTerm = quotientTerms[j];
                        for (int k = 0; k < tTerms.length; k++) {
                            productTerms[j + k] ^= quotientField.multiply(quotientTerm, tTerms[k]);
                        }
                    }
                    quotientTimesT = new FieldPolynomial(quotientField, productTerms);
                } else {
                    quotientTimesT = quotientField.zero;
                }
                // Next locator term is quotient times t plus the previous t; in characteristic 2,
                // addition and subtraction are the same XOR.
                FieldPolynomial nextT = quotientTimesT.addOrSubtract(tLast);
                if (rLast.getDegree() >= r.getDegree()) {
                    LibraryLog.warn("Division algorithm failed to reduce polynomial?");

                    return;
                }

                FieldPolynomial remainder = rLast;
                rLast = r;
                r = remainder;
                tLast = t;
                t = nextT;
            }

            // Both polynomials are divided by sigma(0) so the locator's constant term becomes 1.
            int sigmaTildeAtZero = t.getCoefficient(0);
            if (sigmaTildeAtZero == 0) {
                throw new ReedSolomonException("sigmaTilde(0) was zero");
            }
            int inverse = field.inverse(sigmaTildeAtZero);
            FieldPolynomial[] sigmaOmega = {
                    t.scale(inverse),
                    r.scale(inverse)
            };
            FieldPolynomial sigma = sigmaOmega[0];
            FieldPolynomial omega = sigmaOmega[1];
            int degree = sigma.getDegree();
            int[] locations = new int[degree];
            // With a degree-1 locator 1 + c·x, the single root is 1/c, so its inverse, the error
            // location, is c itself.
            if (degree == 1) {
                locations[0] = sigma.getCoefficient(1);
            } else {
                int e = 0;
                // Otherwise every nonzero field element is tried as a root, and each root's
                // inverse is recorded as an error location; finding fewer roots than the degree
                // makes the error uncorrectable.
                for (int x = 1; x < field.size && e < degree; ++x) {
                    if (sigma.evaluateAt(x) == 0) {
                        locations[e] = field.inverse(x);
                        ++e;
                    }
                }
                if (e != degree) {
                    throw new ReedSolomonException("Error locator degree does not match number of roots");
                }
            }
            int[] errorLocations = locations;

            int errorLocationsCount = errorLocations.length;
            int[] magnitudes = new int[errorLocationsCount];
            for (int e = 0; e < errorLocationsCount; ++e) {
                int xiInverse = field.inverse(errorLocations[e]);
                int denominator = 1;
                for (int j = 0; j < errorLocationsCount; ++j) {
                    if (e != j) {
                        int term = field.multiply(errorLocations[j], xiInverse);
                        // Computes term + 1 in the field by flipping bit 0: 6 becomes 7 and 7
                        // becomes 6.
                        int termPlus1 = (term & 1) == 0 ? term | 1 : term & -2;
                        denominator = field.multiply(denominator, termPlus1);
                    }
                }
                // Forney formula: the magnitude is the evaluator at the inverse location divided
                // by the product of (1 + Xj/Xi) over the other locations, with an extra factor of
                // the inverse location when firstConsecutiveRoot is not 0.
                magnitudes[e] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
                if (field.firstConsecutiveRoot != 0) {
                    magnitudes[e] = field.multiply(magnitudes[e], xiInverse);
                }
            }
            for (int i = 0; i < errorLocations.length; ++i) {
                // A location's log counts positions from the end of received: with length 10 and
                // log 2, position 7 is XORed with the magnitude.
                int position = received.length - 1;
                int locationLog = errorLocations[i];
                if (locationLog != 0) {
                    int log = field.logTable[locationLog];
                    position -= log;
                    if (position < 0) {
                        throw new ReedSolomonException("Bad error location");
                    }
                    received[position] ^= magnitudes[i];
                } else {
                    Checks.fail();
                    return;
                }
            }
        }
    }

    public void hideKeyboard() {
        // A null target view is skipped; otherwise the soft keyboard attached to that view's
        // window is hidden.
        View view = (View) target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this unchecked cast lets a checked throwable propagate undeclared;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

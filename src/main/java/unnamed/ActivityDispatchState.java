/*
 * Holds an int kind, an Object payload and an int size, and each method casts payload to the type
 * that its kind or role implies. As a SafeCallback it routes network replies to a HomeWorkActivity
 * (kind 3) or to a MarksEntryActivity (any other kind). With a long[] payload it is a growable
 * long buffer, and with a HeapNode[] payload it is a 1-based min-heap ordered by HeapNode.key.
 * With ParsableBytes it reads variable-length integers, with a BottomSheetBehavior it sets a sheet
 * state on long click, and kind 10 prints a brand list. Callers must only call the methods that
 * match the constructor they used, because any other pairing fails with a ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.school.activity.MarksEntryActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityDispatchState implements View.OnLongClickListener, SafeCallback {

    /**
     * Picks the branch taken by error, success and toString; the buffer, heap, varint and
     * long-click methods ignore it and rely only on the payload type.
     */
    public final int kind;
    public Object payload;
    /**
     * Its meaning depends on the use: element count of the long buffer, last used heap slot, bytes
     * consumed by readVarint, the request number a callback belongs to, a bottom sheet state, or
     * the major brand code.
     */
    public int size;

    public ActivityDispatchState(int size, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.size = size;
    }

    /**
     * Checks.checkNotNull runs on the sink before the sink is stored.
     */
    public ActivityDispatchState(Sink sink, int i) {
        this.kind = 13;
        Checks.checkNotNull(sink);
        this.payload = sink;
        this.size = i;
    }

    /**
     * Creates a long buffer with capacity i and size 0, which is what append, appendAll and get
     * expect.
     */
    public ActivityDispatchState(int i) {
        this.kind = 4;
        this.payload = new long[i];
    }

    /**
     * Null and empty arrays both become BrandArray.EMPTY, and any other array is copied with
     * Arrays.copyOf so later changes by the caller do not reach this object; size keeps the major
     * brand shown by toString.
     */
    public ActivityDispatchState(int[] iArr, int i) {
        this.kind = 10;
        this.size = i;
        this.payload = iArr != null
                ? (iArr.length == 0 ? BrandArray.EMPTY : new BrandArray(Arrays.copyOf(iArr, iArr.length)))
                : BrandArray.EMPTY;
    }

    public ActivityDispatchState(int i, Rule rule) {
        this.kind = 12;
        this.size = i;
        this.payload = new Rule[]{rule};
    }

    public ActivityDispatchState(Rule rule, Rule rule2) {
        this.kind = 12;
        // The size is fixed at 62 for this two-rule form, while the one-rule form takes it from
        // the caller.
        this.size = 62;
        this.payload = new Rule[]{rule, rule2};
    }

    public ActivityDispatchState(int i, Rule[] ruleArr) {
        this.kind = 11;
        this.size = i;
        // The caller's array is stored as it is, not copied.
        this.payload = ruleArr;
    }

    public ActivityDispatchState(boolean z, boolean z2, boolean z3) {
        this.kind = 6;
        // The payload stays null; size records only whether any of the three flags was true, for
        // example (false, true, false) gives 1.
        this.size = (z || z2 || z3) ? 1 : 0;
    }

    @Override
    public void error(String message) {
        // Any kind other than 3 treats payload as a MarksEntryActivity. A reply is dropped when
        // the activity is finishing or destroyed, or when size, the request number given at
        // creation, no longer equals requestCounter, so an older request cannot overwrite the
        // result of a newer one.
        if (this.kind != 3) {
            final MarksEntryActivity activity = (MarksEntryActivity) this.payload;
            if (activity.isFinishing() || activity.isDestroyed() || this.size != activity.requestCounter) {
                return;
            }
            activity.ready = false;
            activity.setLoading(false);
            activity.binding.marksMessage.setText(message);
            return;
        }

        final HomeWorkActivity homeWorkActivity = (HomeWorkActivity) this.payload;
        if (homeWorkActivity.isFinishing() || homeWorkActivity.isDestroyed()) {
            return;
        }

        homeWorkActivity.isLoadingPage = false;
        homeWorkActivity.showChatReady();
        // The retry hint replaces the status text only while the chat is not connected, so a
        // connected chat keeps its own status line.
        if (!homeWorkActivity.isChatConnected) {
            homeWorkActivity.binding.statusInfo.setText(R.string.hw_retry_history);
        }
        // A null message, for example from an exception that has none, falls back to a fixed text.
        AppUtils.showErrorDialog(
                homeWorkActivity,
                message != null ? message : "Unable to load homework."
        );
    }

    // Appends a value, doubling the backing array when it is full.
    public void append(long value) {
        int i7 = this.size;
        long[] values = (long[]) this.payload;
        // size is both the element count and the next free slot; with capacity 4 and size 4 the
        // array is copied to length 8, the value goes to index 4, and size becomes 5.
        if (i7 == values.length) {
            values = Arrays.copyOf(values, i7 * 2);
            this.payload = values;
        }
        this.size = i7 + 1;
        values[i7] = value;
    }

    /**
     * Appends the specified elements to this buffer.
     *
     * @param elements the elements to append to this buffer.
     */
    public void appendAll(long[] elements) {
        int i7 = this.size + elements.length;
        long[] values = (long[]) this.payload;
        if (i7 > values.length) {
            // Growing to the larger of double the capacity and the required length lets one copy
            // hold a large batch: capacity 4, size 3 and 10 new elements need 13, which beats 8,
            // so the capacity becomes 13.
            values = Arrays.copyOf(values, Math.max(values.length * 2, i7));
            this.payload = values;
        }
        System.arraycopy(elements, 0, values, this.size, elements.length);
        this.size = i7;
    }

    /**
     * Returns the element at the specified {@code index}.
     *
     * @param index the index of the element whose value is to be returned.
     */
    public long get(int index) {
        // Bounds are checked against size rather than the array length, because slots past size
        // are spare capacity. After the error is reported, 0 is returned if
        // IndexErrors.invalidIndex returns.
        if (index < 0 || index >= this.size) {
            IndexErrors.invalidIndex(index, this.size, ", size is ", "Invalid index ");
            return 0L;
        }
        return ((long[]) this.payload)[index];
    }

    // Moves the node towards the root of the min-heap until its parent's key is not larger.
    public void siftUp(int i, HeapNode heapNode) {
        while (true) {
            // Slot 0 is unused, so the parent of i is i >> 1 and reaching 0 means i is the root;
            // for example i = 5 climbs to 2, then 1, then stops. Parents are shifted down into the
            // hole and the node is written once at the end, with each moved node's index updated
            // so that remove can find it.
            int i2 = i >> 1;
            if (i2 == 0) {
                break;
            }
            HeapNode parent = ((HeapNode[]) this.payload)[i2];
            // Dereferencing the parent makes an empty slot fail here with a NullPointerException.
            parent.getClass();
            // Equal keys stop the climb, so a node never rises past a parent with the same key.
            if (0 <= heapNode.key - parent.key) {
                break;
            }
            parent.index = i;
            ((HeapNode[]) this.payload)[i] = parent;
            i = i2;
        }
        ((HeapNode[]) this.payload)[i] = heapNode;
        heapNode.index = i;
    }

    // Reads a variable-length integer whose byte count is marked by the leading bits of the first byte.
    public long readVarint(StreamInput streamInput) {
        ParsableBytes byteBuffer2 = (ParsableBytes) this.payload;
        streamInput.readFully(byteBuffer2.data, 0, 1, false);
        int i = byteBuffer2.data[0] & 255;
        // An all-zero first byte has no length marker and is returned as Long.MIN_VALUE; in that
        // case size is not advanced.
        if (i == 0) {
            return Long.MIN_VALUE;
        }
        int i2 = 128;
        int i3 = 0;
        // The number of zero bits before the first set bit is the number of extra bytes, so at
        // most seven follow the first byte. Example: a first byte 0x41 gives mask 0x40 and one
        // extra byte; the low bits give 0x01, an extra byte 0x23 makes it 0x123 (291), and size
        // grows by 2.
        while ((i & i2) == 0) {
            i2 >>= 1;
            i3++;
        }
        int i4 = i & (~i2);
        streamInput.readFully(byteBuffer2.data, 1, i3, false);
        for (int i5 = 0; i5 < i3; i5++) {
            i4 = ((byteBuffer2.data[i5 + 1] & 255) + (i4 << 8));
        }
        this.size += i3 + 1;
        return i4;
    }

    @Override
    public void success(String body) {
        // Kind 3 handles a homework page, where size is the requested mode and mode 1 also
        // refreshes the newest cursor and scrolls to the latest item. Every other kind handles
        // mark-entry data.
        switch (this.kind) {
            case 3:
                int mode = this.size;
                final HomeWorkActivity homeWorkActivity = (HomeWorkActivity) this.payload;
                ArrayList messages = homeWorkActivity.messages;
                if (homeWorkActivity.isFinishing() || homeWorkActivity.isDestroyed()) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(body);
                    // A reply with success false is turned into an IOException and sent through
                    // error() by the catch below, so both failure paths show the same dialog.
                    if (!reply.optBoolean("success")) {
                        throw new IOException(reply.optString("message", "Unable to load homework."));
                    }
                    ArrayList parsed = HomeworkParser.parseList(reply.getJSONArray("data"));
                    JSONObject uploadLimits = reply.optJSONObject("upload_limits");
                    if (uploadLimits != null) {
                        homeWorkActivity.maxUploadBytes = uploadLimits.optLong("file_bytes");
                        homeWorkActivity.maxTotalUploadBytes = uploadLimits.optLong("request_bytes");
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) homeWorkActivity.binding.recyclerView.getLayoutManager();
                    // The first visible row and its pixel offset are captured before any
                    // insertion, so the view can be put back in place afterwards; -1 stands for no
                    // layout manager.
                    int firstPosition = linearLayoutManager == null ? -1 : linearLayoutManager.findFirstVisibleItemPosition();
                    View firstView = linearLayoutManager == null ? null : linearLayoutManager.findViewByPosition(firstPosition);
                    int firstOffset = firstView == null ? 0 : firstView.getTop() - homeWorkActivity.binding.recyclerView.getPaddingTop();
                    ArrayList batch = new ArrayList();
                    for (int index = 0; index < parsed.size(); index++) {
                        HomeWorkItem item = (HomeWorkItem) parsed.get(index);
                        // Items are skipped when their id is already shown or already in this
                        // batch, so repeated ids in one reply or across pages are added only once.
                        if (ListUtils.indexOfId(item.id, messages) < 0 && ListUtils.indexOfId(item.id, batch) < 0) {
                            batch.add(item);
                        }
                    }
                    // The batch is reversed and then placed at index 0, so the list holds the new
                    // items in the opposite order to the reply, ahead of the existing ones.
                    Collections.reverse(batch);
                    messages.addAll(0, batch);
                    int added = batch.size();
                    if (added > 0) {
                        homeWorkActivity.messageAdapter.notifyItemRangeInserted(0, added);
                    }
                    // A missing next_cursor keeps the current oldestId rather than resetting it.
                    homeWorkActivity.oldestId = reply.optLong("next_cursor", homeWorkActivity.oldestId);
                    if (mode == 1) {
                        homeWorkActivity.newestId = reply.optLong("latest_cursor", homeWorkActivity.newestId);
                    }
                    homeWorkActivity.currentPage = mode;
                    homeWorkActivity.hasMorePages = reply.optBoolean("has_more");
                    homeWorkActivity.isChatConnected = true;
                    homeWorkActivity.isLoadingPage = false;
                    homeWorkActivity.showChatReady();
                    if (mode == 1 && !messages.isEmpty()) {
                        homeWorkActivity.scrollToLatest();
                        return;
                    }
                    // Example: first visible row 0 at offset -20 with 5 rows added becomes row 5
                    // at offset -20, so the content on screen does not jump.
                    if (added > 0 && firstPosition >= 0 && linearLayoutManager != null) {
                        // The old first row has moved down by the number of items added, so it is
                        // restored at that position with the same offset (any saved layout state is
                        // cleared, so it cannot override the restored scroll position).
                        linearLayoutManager.scrollToPositionWithOffset(firstPosition + added, firstOffset);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    error(e.getMessage());
                    return;
                }
            default:
                final MarksEntryActivity marksEntryActivity = (MarksEntryActivity) this.payload;
                ArrayList rows = marksEntryActivity.allRows;
                // The same finishing, destroyed and request-number checks as in error() drop stale
                // or late replies.
                if (marksEntryActivity.isFinishing() || marksEntryActivity.isDestroyed() || this.size != marksEntryActivity.requestCounter) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(body);
                    // A missing "data" object throws, which lands in the catch and shows the
                    // reload message.
                    marksEntryActivity.context = reply.getJSONObject("data");
                    // exams is replaced only when the reply contains it, so a reply without exams
                    // keeps the earlier list.
                    if (marksEntryActivity.context.has("exams")) {
                        marksEntryActivity.exams = marksEntryActivity.context.getJSONArray("exams");
                    }
                    marksEntryActivity.subjects = marksEntryActivity.context.optJSONArray("subjects");
                    if (marksEntryActivity.subjects == null) {
                        marksEntryActivity.subjects = new JSONArray();
                    }
                    String message = marksEntryActivity.context.optString("routine_error");
                    // Entry is enabled only when both an exam and a subject are chosen (ids above
                    // 0) and the server sent no routine_error.
                    marksEntryActivity.ready = marksEntryActivity.examId > 0 && marksEntryActivity.subjectId > 0 && message.isEmpty();
                    marksEntryActivity.loadSubjectMaxima();
                    JSONArray students = marksEntryActivity.context.optJSONArray("students");
                    if (students != null) {
                        for (int index = 0; index < students.length(); index++) {
                            // Student rows are appended to allRows; this method does not clear the
                            // list first.
                            rows.add(new MarksRow(marksEntryActivity, students.getJSONObject(index), false));
                        }
                    }
                    TextView messageView = marksEntryActivity.binding.marksMessage;
                    // A routine_error text always wins. Otherwise the first matching case picks
                    // the message: no exams, then no selection, then no students, then the usage
                    // notes.
                    if (message.isEmpty()) {
                        if (marksEntryActivity.exams.length() == 0) {
                            message = "No active exams for this academic year. Ask the administrator to configure an exam.";
                        } else if (!marksEntryActivity.ready) {
                            message = "Choose an exam and subject to enter marks.";
                        } else if (rows.isEmpty()) {
                            message = "No active students in this section for the exam year.";
                        } else {
                            message = "Blank marks are not saved as zero. Other subjects stay unchanged. Exclusions are managed by the administrator.";
                        }
                    }
                    messageView.setText(message);
                    // Loading ends before setupSpinners and applyFilter run, and these run only
                    // after exams, subjects and rows are filled in.
                    marksEntryActivity.setLoading(false);
                    marksEntryActivity.setupSpinners();
                    marksEntryActivity.applyFilter();
                    return;
                } catch (Exception e) {
                    // Any parse failure leaves entry disabled and asks the user to reload.
                    marksEntryActivity.ready = false;
                    marksEntryActivity.setLoading(false);
                    marksEntryActivity.binding.marksMessage.setText("Could not read mark entry data. Please tap Reload.");
                    return;
                }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        ((BottomSheetBehavior) this.payload).setState(this.size);
        return true;
    }

    // Removes the node from the min-heap and restores heap order with the last node.
    public void remove(HeapNode heapNode) {
        int max;
        int i = heapNode.index;
        // An index of -1 marks a node that is not in the heap; this method sets it on every node
        // it removes.
        if (i == -1) {
            Requirements.fail("Failed requirement.");
            return;
        }
        int i2 = this.size;
        HeapNode[] heapNodeArr = (HeapNode[]) payload;
        // The last node, at slot size, fills the hole left by the removed node, and the heap
        // shrinks by one before order is restored.
        HeapNode heapNode2 = heapNodeArr[i2];
        heapNode2.getClass();
        heapNode.index = -1;
        heapNodeArr[i2] = null;
        this.size = i2 - 1;
        if (heapNode == heapNode2) {
            return;
        }
        long j = 0;
        // Comparing the last node's key with the removed key picks the repair: an equal key goes
        // straight into the hole, a smaller key sifts up, and a larger key sifts down.
        if (j == heapNode2.key - heapNode.key) {
            max = 0;
        } else {
            max = j >= heapNode2.key - heapNode.key ? 1 : -1;
        }
        if (max == 0) {
            ((HeapNode[]) this.payload)[i] = heapNode2;
            heapNode2.index = i;
            return;
        } else if (max >= 0) {
            siftUp(i, heapNode2);
            return;
        } else {
            while (true) {
                // The children of i are 2i and 2i+1. Example: removing the root of keys [3, 5, 4,
                // 9] moves 9 into slot 1; its smaller child 4 rises from slot 3 to slot 1, and 9
                // settles in slot 3 because slot 3 has no children in the shrunken heap.
                int i3 = i << 1;
                int i4 = i3 + 1;
                int i5 = this.size;
                HeapNode heapNode6;
                if (i4 <= i5) {
                    HeapNode heapNode5 = ((HeapNode[]) this.payload)[i3];
                    heapNode5.getClass();
                    heapNode6 = ((HeapNode[]) this.payload)[i4];
                    heapNode6.getClass();
                    // The left child is chosen only when the right key is larger, so on equal keys
                    // the right child is the one compared.
                    if (0 < heapNode6.key - heapNode5.key) {
                        heapNode6 = heapNode5;
                    }
                } else if (i3 <= i5) {
                    heapNode6 = ((HeapNode[]) this.payload)[i3];
                    heapNode6.getClass();
                } else {
                    ((HeapNode[]) this.payload)[i] = heapNode2;
                    heapNode2.index = i;
                    return;
                }
                if (0 > heapNode6.key - heapNode2.key) {
                    int i7 = heapNode6.index;
                    heapNode6.index = i;
                    ((HeapNode[]) this.payload)[i] = heapNode6;
                    i = i7;
                } else {
                    ((HeapNode[]) this.payload)[i] = heapNode2;
                    heapNode2.index = i;
                    return;
                }
            }
        }
    }

    @Override
    public String toString() {
        // Kind 10 prints the major brand from size and each compatible brand through
        // BoxTypes.toTypeString; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 10:
                BrandArray brands = (BrandArray) this.payload;
                ArrayList arrayList = new ArrayList(brands.size);
                for (int index = 0; index < brands.size; index += 1) {
                    IndexChecks.checkElementIndex(index, brands.size);
                    arrayList.add(BoxTypes.toTypeString(brands.values[index]));
                }
                return "UnsupportedBrands{major=" + BoxTypes.toTypeString(this.size) + ", compatible=" + arrayList + '}';
            default:
                return super.toString();
        }
    }

    // The tag argument only distinguishes this overload.
    public ActivityDispatchState(int kind, byte tag) {
        this.kind = kind;
        // Kind 7 leaves payload null and size 0. Kind 9 creates the ParsableBytes that readVarint
        // reads into, and any other kind holds a one-element list containing null, with size 1.
        switch (kind) {
            case 7:
                break;
            case 9:
                this.payload = new ParsableBytes(8);
                break;
            default:
                this.size = 1;
                this.payload = Collections.singletonList(null);
                break;
        }
    }

    /**
     * The caller's list is stored itself, not copied, and size starts at 0 for every kind.
     */
    public ActivityDispatchState(int kind, ArrayList data) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.payload = data;
                break;
            default:
                this.size = 0;
                this.payload = data;
                break;
        }
    }
}

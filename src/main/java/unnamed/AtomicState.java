/*
 * Holds one value read and written through Unsafe volatile access at a field offset found once,
 * storing null as a sentinel. A version counter tracks writers: setState ignores equal values and
 * uses the counter's low bit to mark an update in progress. A setter that arrives during another's
 * update only bumps the counter and returns, leaving the running setter to finish.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import sun.misc.Unsafe;

public final class AtomicState {
    public static final long STATE_OFFSET;
    private volatile Object _state$volatile;
    public int version;

    public AtomicState(Object initialState) {
        this._state$volatile = initialState;
    }

    public final Object getState() {
        Object state = UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET);
        // Turns the sentinel back into null for callers.
        return state == NullSentinel.VALUE ? null : state;
    }

    public final void setState(Object obj) {
        if (obj == null) {
            obj = NullSentinel.VALUE;
        }
        int current;
        synchronized (this) {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            // An equal value (by equals) returns early and leaves version unchanged.
            if (Intrinsics.areEqual(unsafe.getObjectVolatile(this, STATE_OFFSET), obj)) {
                return;
            }
            unsafe.putObjectVolatile(this, STATE_OFFSET, obj);
            current = this.version;
            // An odd version means another setter is mid-update. Adding 2 keeps version odd but
            // changes it, so that setter notices, and this call returns at once.
            if ((current & 1) != 0) {
                current += 2;
                this.version = current;
                return;
            }
            // Even version: this call takes over and makes it odd, for example 4 becomes 5.
            current++;
            this.version = current;
        }
        // Repeats until nobody bumped version since the last look, then makes it even again. For
        // example, 5 becomes 6, but if another setter moved it to 7, this call rereads 7 and ends
        // at 8.
        while (true) {
            synchronized (this) {
                int latest = this.version;
                if (latest == current) {
                    current++;
                    this.version = current;
                    return;
                }
                current = latest;
            }
        }
    }

    static {
        try {
            // Resolved once at class load; any reflection failure is rethrown unwrapped from
            // static init.
            STATE_OFFSET = UnsafeHolder.UNSAFE
                    .objectFieldOffset(AtomicState.class.getDeclaredField("_state$volatile"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows any throwable unchanged, including checked ones, through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}

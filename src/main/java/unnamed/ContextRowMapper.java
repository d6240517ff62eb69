/*
 * Turns each remaining cursor row into a new, empty EventContext, so the list's size equals the
 * rows left; no column is read.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** Library-internal (datatransport): reads a cursor's rows into transport contexts. */
public final class ContextRowMapper {
    public static final ContextRowMapper INSTANCE = new ContextRowMapper();

    public List<EventContext> map(Cursor cursor) {
        List<EventContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contexts.add(new EventContext());
        }
        return contexts;
    }
}

package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Library-internal (datatransport SQLite event store): its clock, config and database. */
public final class SqlEventStore {
    public final Clock clock;
    public final Config config;
    public final SQLiteDatabase db;

    public SqlEventStore(Clock clock, Config config, SQLiteDatabase db) {
        this.clock = clock;
        this.config = config;
        this.db = db;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /** Maps the cursor's rows and closes it. */
    public static Object mapCursor(Cursor cursor, ContextRowMapper mapper) {
        // The cursor is closed in finally, even when map throws. The returned object must not
        // depend on reading the cursor afterwards.
        try {
            return mapper.map(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The store's clock. */
    public interface Clock {
        long getTime();
    }

    /** The store's settings: how old an event may get. */
    public static final class Config {
        /**
         * The age limit in milliseconds. No bound check is made on it.
         */
        public final long maxAgeMs;

        public Config(long maxAgeMs) {
            this.maxAgeMs = maxAgeMs;
        }
    }
}

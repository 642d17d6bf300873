/*
 * A SQLiteOpenHelper with one events table of id, millisecond timestamp and payload blob. Any
 * version upgrade drops the table and rebuilds it empty, so its rows are lost.
 */
package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The events database: one table of events. */
public final class EventsDatabase extends SQLiteOpenHelper {
    /**
     * Not read in this class; the version comes from the constructor argument instead.
     */
    public static Integer schemaVersion = 1;

    public EventsDatabase(int version, Context context, String name) {
        // A null CursorFactory gives the default cursors. The helper opens the file only on the
        // first getWritableDatabase or getReadableDatabase call.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, timestamp_ms INTEGER, payload BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}

/*
 * Keeps the expert lists in a local SQLite database. The expert_title table holds the list titles
 * and expert_data holds their entries, linked by id_title. A caller walks a list by asking for the
 * entry after the last id it played, starting from 0. It can also fetch the first and last ids to
 * tell where the list starts and ends.
 */
package ru.mivitro.decoy.expert;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The expert lists and their tracks; a list plays its tracks in the order of their ids.
 */
public class DBConnector extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "expert.db";
    private static final int DATABASE_VERSION = 1;

    public DBConnector(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE expert_title (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL)");
        // count_repeat defaults to 1 and pause_between_track to 0 when an insert leaves them out.
        db.execSQL("CREATE TABLE expert_data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " id_title INTEGER NOT NULL REFERENCES expert_title(_id), name_track TEXT NOT NULL,"
                + " count_repeat INTEGER NOT NULL DEFAULT 1, pause_between_track INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The list's first track when afterId is 0, else the one after afterId; null past the last.
     */
    public ExpertData selectNextTrack(long idTitle, long afterId) {
        // Each call opens the readable database and closes it, together with the cursor, when the
        // block ends. For example, a list with ids 4, 7 and 9 gives 4 for afterId 0, 9 for afterId
        // 7, and null for afterId 9.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.rawQuery("SELECT _id, name_track, count_repeat, pause_between_track FROM expert_data"
                             + " WHERE id_title = ? AND _id > ? ORDER BY _id LIMIT 1",
                     new String[]{String.valueOf(idTitle), String.valueOf(afterId)})) {
            if (!c.moveToFirst())
                return null;
            return new ExpertData(c.getLong(0), c.getString(1), c.getInt(2), c.getInt(3));
        }
    }

    public long getLastInList(long idTitle) {
        return selectId("MAX", idTitle);
    }

    public long getFirstInList(long idTitle) {
        return selectId("MIN", idTitle);
    }

    /**
     * -1 when the list has no track.
     */
    private long selectId(String aggregate, long idTitle) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.rawQuery("SELECT " + aggregate + "(_id) FROM expert_data WHERE id_title = ?",
                     new String[]{String.valueOf(idTitle)})) {
            // MIN or MAX over no rows still returns one row that holds NULL, which is why the
            // isNull check is needed.
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : -1L;
        }
    }
}

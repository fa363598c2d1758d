/*
 * Maps rows of the data table to Data objects. The three readers differ only in how they position
 * the cursor before reading: they leave it where it is, move it to the first row, or move it to a
 * given position.
 */
package com.jalrarix.diff.Database;

import android.database.Cursor;

import com.jalrarix.diff.models.Data;

public class DataDB {
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";
    public static final String DATABASE_TABLE = "data";

    public static Data fromCursor(Cursor cursor){
        long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        // Only a stored 1 reads as bookmarked.
        boolean isbookmarked = (cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1);
        return new Data(id, categoryid, title, isbookmarked);
    }

    /**
     * The result of moveToFirst is not checked, so the caller should pass a cursor that has at
     * least one row.
     */
    public static Data oneFromCursor(Cursor cursor){
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        boolean isbookmarked = (cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1);
        return new Data(id, categoryid, title, isbookmarked);
    }

    /**
     * position is 0-based, so position 2 reads the third row. The cursor is left on that row
     * afterwards.
     */
    public static Data fromCursor(Cursor cursor, int position){
        cursor.moveToPosition(position);
        long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        boolean isbookmarked = (cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1);
        return new Data(id, categoryid, title, isbookmarked);
    }


}

/*
 * Reads rows of the results table, the table the provider's insert writes to, into Result objects.
 * Each Result holds an exam name, a datetime stored as a long, a score and a maxscore. FromCursor
 * reads the current row, and ListFromCursor walks forward over the rest.
 */
package com.jalrarix.diff.Database;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.jalrarix.diff.models.Result;

import java.util.ArrayList;
import java.util.List;

public class ResultsDB {
    public static final String KEY_ROWID = BaseColumns._ID;
    public static final String KEY_EXAM = "exam";
    public static final String KEY_DATETIME = "datetime";
    public static final String KEY_SCORE = "score";
    public static final String KEY_MAXSCORE = "maxscore";
    public static final String DATABASE_TABLE = "results";

    public static Result FromCursor(Cursor cursor){
        long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        // A NULL exam becomes null.
        String exam = (cursor.isNull(cursor.getColumnIndex(KEY_EXAM))) ? null : cursor.getString(cursor.getColumnIndex(KEY_EXAM));
        // The datetime is stored as an integer column and read back as a long.
        long datetime = cursor.getLong(cursor.getColumnIndex(KEY_DATETIME));
        int score = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));
        int maxscore = cursor.getInt(cursor.getColumnIndex(KEY_MAXSCORE));
        return new Result(id, exam, datetime, score, maxscore);
    }

    /**
     * Starts from the cursor's current position, so a fresh cursor yields every row. An empty
     * cursor gives an empty list.
     */
    public static List<Result> ListFromCursor(Cursor cursor){
        List<Result> results = new ArrayList<>();
        while(cursor.moveToNext()){
            long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
            String exam = (cursor.isNull(cursor.getColumnIndex(KEY_EXAM))) ? null : cursor.getString(cursor.getColumnIndex(KEY_EXAM));
            long datetime = cursor.getLong(cursor.getColumnIndex(KEY_DATETIME));
            int score = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));
            int maxscore = cursor.getInt(cursor.getColumnIndex(KEY_MAXSCORE));
            results.add(new Result(id, exam, datetime, score, maxscore));
        }
        return results;
    }

}

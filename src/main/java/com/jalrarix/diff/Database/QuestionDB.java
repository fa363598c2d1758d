/*
 * Maps rows of the questions table to Question objects. Each row holds a category id, the question
 * text, four options, an answer, an explanation, an optional image file, a bookmark flag and a
 * level. Text columns become null when NULL. FromCursor passes -1 as the first constructor value,
 * while ListFromCursor passes each question's 0-based position in the returned list.
 */
package com.jalrarix.diff.Database;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.jalrarix.diff.models.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionDB {
    /**
     * BaseColumns._ID is "_id", the same row key name the other tables use.
     */
    public static final String KEY_ROWID = BaseColumns._ID;
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_QUESTION = "question";
    public static final String KEY_OPTIONA = "optionA";
    public static final String KEY_OPTIONB = "optionB";
    public static final String KEY_OPTIONC = "optionC";
    public static final String KEY_OPTIOND = "optionD";
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_EXPLANATION = "explanation";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";
    public static final String KEY_LEVEL = "level";
    public static final String DATABASE_TABLE = "questions";

    /**
     * Reads the current row without moving the cursor. The leading -1 stands where ListFromCursor
     * puts a list index, which starts at 0, so the two cannot coincide.
     */
    public static Question FromCursor(Cursor cursor){
        long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String question = (cursor.isNull(cursor.getColumnIndex(KEY_QUESTION))) ? null : cursor.getString(cursor.getColumnIndex(KEY_QUESTION));
        String optiona = (cursor.isNull(cursor.getColumnIndex(KEY_OPTIONA))) ? null : cursor.getString(cursor.getColumnIndex(KEY_OPTIONA));
        String optionb = (cursor.isNull(cursor.getColumnIndex(KEY_OPTIONB))) ? null : cursor.getString(cursor.getColumnIndex(KEY_OPTIONB));
        String optionc = (cursor.isNull(cursor.getColumnIndex(KEY_OPTIONC))) ? null : cursor.getString(cursor.getColumnIndex(KEY_OPTIONC));
        String optiond = (cursor.isNull(cursor.getColumnIndex(KEY_OPTIOND))) ? null : cursor.getString(cursor.getColumnIndex(KEY_OPTIOND));
        String answer = (cursor.isNull(cursor.getColumnIndex(KEY_ANSWER))) ? null : cursor.getString(cursor.getColumnIndex(KEY_ANSWER));
        String explanation = (cursor.isNull(cursor.getColumnIndex(KEY_EXPLANATION))) ? null : cursor.getString(cursor.getColumnIndex(KEY_EXPLANATION));
        String imagefile = (cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))) ? null : cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
        // Only a stored 1 reads as bookmarked, and level is read as a plain int.
        boolean isbookmarked = (cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1);
        int level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));
        return new Question(-1, id, categoryid, question, optiona, optionb, optionc, optiond, answer, explanation, imagefile, isbookmarked, level, null);
    }

    /**
     * Walks forward from the cursor's current position. index counts the rows added, so the third
     * row read gets 2 whatever its _id is.
     */
    public static List<Question> ListFromCursor(Cursor cursor){
        List<Question> questions = new ArrayList<>();
        int index = 0;
        while(cursor.moveToNext()){
            long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
            long categoryid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
            String question = (cursor.isNull(cursor.getColumnIndex(KEY_QUESTION))) ? null : cursor.getString(cursor.getColumnIndex(KEY_QUESTION));
            String optiona = (cursor.isNull(cursor.getColumnIndex(KEY_OPTIONA))) ? null : cursor.getString(cursor.getColumnIndex(KEY_OPTIONA));
            String optionb = (cursor.isNull(cursor.getColumnIndex(KEY_OPTIONB))) ? null : cursor.getString(cursor.getColumnIndex(KEY_OPTIONB));
            String optionc = (cursor.isNull(cursor.getColumnIndex(KEY_OPTIONC))) ? null : cursor.getString(cursor.getColumnIndex(KEY_OPTIONC));
            String optiond = (cursor.isNull(cursor.getColumnIndex(KEY_OPTIOND))) ? null : cursor.getString(cursor.getColumnIndex(KEY_OPTIOND));
            String answer = (cursor.isNull(cursor.getColumnIndex(KEY_ANSWER))) ? null : cursor.getString(cursor.getColumnIndex(KEY_ANSWER));
            String explanation = (cursor.isNull(cursor.getColumnIndex(KEY_EXPLANATION))) ? null : cursor.getString(cursor.getColumnIndex(KEY_EXPLANATION));
            String imagefile = (cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))) ? null : cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
            boolean isbookmarked = (cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1);
            int level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));
            Question q = new Question(index, id, categoryid, question, optiona, optionb, optionc, optiond, answer, explanation, imagefile, isbookmarked, level, null);
            questions.add(q);
            index++;
        }
        return questions;
    }

}

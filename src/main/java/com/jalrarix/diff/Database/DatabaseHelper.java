/*
 * Builds the schema as SQL from the column-name constants of the DB classes, so renaming a
 * constant changes the column only in newly created databases. SQLiteOpenHelper calls onCreate
 * when the file does not exist yet, and onUpgrade when the stored version is below
 * DATABASE_VERSION. The upgrade path drops every table and rebuilds the schema, so no data
 * survives a version change.
 */
package com.jalrarix.diff.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database DataProvider serves, and creates its five tables on first use from the
 * names in CategoryDB, DataDB, DataPartDB, QuestionDB and ResultsDB. It writes no rows.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "diff.db";
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on existing installs, which empties all
     * five tables.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Must name every table that onCreate creates: a table left out would survive the drops and
     * make the rebuild fail on its CREATE TABLE.
     */
    private static final String[] TABLES = {CategoryDB.DATABASE_TABLE, DataDB.DATABASE_TABLE,
            DataPartDB.DATABASE_TABLE, QuestionDB.DATABASE_TABLE, ResultsDB.DATABASE_TABLE};

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        // Links between tables, such as a category's parent or a part's data row, are plain
        // INTEGER columns with no foreign keys, and flags such as islocked are stored as INTEGER.
        db.execSQL("CREATE TABLE " + CategoryDB.DATABASE_TABLE + " ("
                + CategoryDB.KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CategoryDB.KEY_CATEGORY_NAME + " TEXT, "
                + CategoryDB.KEY_PARENTCATEGORY + " INTEGER, "
                + CategoryDB.KEY_CATEGORYTYPEID + " INTEGER, "
                + CategoryDB.KEY_ISLOCKED + " INTEGER, "
                + CategoryDB.KEY_LEVEL + " INTEGER)");
        db.execSQL("CREATE TABLE " + DataDB.DATABASE_TABLE + " ("
                + DataDB.KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DataDB.KEY_CATEGORYID + " INTEGER, "
                + DataDB.KEY_TITLE + " TEXT, "
                + DataDB.KEY_ISBOOKMARKED + " INTEGER)");
        db.execSQL("CREATE TABLE " + DataPartDB.DATABASE_TABLE + " ("
                + DataPartDB.KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DataPartDB.KEY_DATAID + " INTEGER, "
                + DataPartDB.KEY_HEADER + " TEXT, "
                + DataPartDB.KEY_SUBHEADER + " TEXT, "
                + DataPartDB.KEY_IMAGEFILE + " TEXT, "
                + DataPartDB.KEY_CONTENT + " TEXT)");
        db.execSQL("CREATE TABLE " + QuestionDB.DATABASE_TABLE + " ("
                + QuestionDB.KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + QuestionDB.KEY_CATEGORYID + " INTEGER, "
                + QuestionDB.KEY_QUESTION + " TEXT, "
                + QuestionDB.KEY_OPTIONA + " TEXT, "
                + QuestionDB.KEY_OPTIONB + " TEXT, "
                + QuestionDB.KEY_OPTIONC + " TEXT, "
                + QuestionDB.KEY_OPTIOND + " TEXT, "
                + QuestionDB.KEY_ANSWER + " TEXT, "
                + QuestionDB.KEY_EXPLANATION + " TEXT, "
                + QuestionDB.KEY_IMAGEFILE + " TEXT, "
                + QuestionDB.KEY_ISBOOKMARKED + " INTEGER, "
                + QuestionDB.KEY_LEVEL + " INTEGER)");
        // datetime is stored as INTEGER and read back into a long.
        db.execSQL("CREATE TABLE " + ResultsDB.DATABASE_TABLE + " ("
                + ResultsDB.KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ResultsDB.KEY_EXAM + " TEXT, "
                + ResultsDB.KEY_DATETIME + " INTEGER, "
                + ResultsDB.KEY_SCORE + " INTEGER, "
                + ResultsDB.KEY_MAXSCORE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        for (String table : TABLES){
            // IF EXISTS lets the loop run on a database where some of the tables are missing.
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}

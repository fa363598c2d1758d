/*
 * Exposes the app's SQLite tables through content URIs under one authority. A static UriMatcher
 * turns each URI into a code, and the code picks the table. Queries run through SQLiteQueryBuilder
 * on the DatabaseHelper database and register the returned cursor for change notifications on the
 * request URI. Inserts write only to the results table. Updates write only to single category,
 * data or question rows addressed by their id. Each write calls notifyChange so cursors registered
 * on that URI reload. The helper is built in onCreate, which the platform runs before the other
 * calls.
 */
package com.jalrarix.diff.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalrarix.diff.Database.CategoryDB;
import com.jalrarix.diff.Database.DataDB;
import com.jalrarix.diff.Database.DataPartDB;
import com.jalrarix.diff.Database.DatabaseHelper;
import com.jalrarix.diff.Database.QuestionDB;
import com.jalrarix.diff.Database.ResultsDB;

public class DataProvider extends ContentProvider {

    /**
     * The platform routes a content URI to this provider only when this string equals the
     * authority the provider is registered under.
     */
    private static final String AUTHORITY = "com.jalrarix.diff.ContentProviders.DataProvider";
    private static final String PATH_CATEGORY = "categories";
    private static final String PATH_DATA = "data";
    private static final String PATH_DATAPART = "dataparts";
    private static final String PATH_SUBCATEGORY = "subcategories";
    private static final String PATH_QUESTIONS = "questions";
    private static final String PATH_RESULTS = "results";
    public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://" + AUTHORITY +
            "/" + PATH_CATEGORY);
    public static final Uri CONTENT_URI_SUBCATEGORY = Uri.parse("content://" + AUTHORITY +
            "/" + PATH_SUBCATEGORY);
    public static final Uri CONTENT_URI_DATA = Uri.parse("content://" + AUTHORITY +
            "/" + PATH_DATA);
    public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://" + AUTHORITY +
            "/" + PATH_DATAPART);
    public static final Uri CONTENT_URI_QUESTIONS = Uri.parse("content://" + AUTHORITY +
            "/" + PATH_QUESTIONS);
    public static final Uri CONTENT_URI_RESULTS = Uri.parse("content://" + AUTHORITY +
            "/" + PATH_RESULTS);

    /**
     * Codes returned by sURIMatcher. Only their distinctness matters, since every switch below
     * branches on them.
     */
    private static final int CATEGORIES = 1;
    private static final int SUBCATEGORIES = 2;
    private static final int DATA = 3;
    private static final int DATAID = 4;
    private static final int DATAPART = 5;
    private static final int QUESTIONS = 6;
    private static final int QUESTIONID = 7;
    private static final int RESULTS = 8;

    /**
     * Unregistered URIs match as NO_MATCH. That value falls to the default branch, which throws in
     * query and update, but insert has no default branch and does not throw.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
        // "#" matches only a numeric segment, so categories/12 matches and categories/abc does
        // not. Both category forms share the code CATEGORIES, and update reads the id from the
        // last path segment.
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORIES);
        // A second URI onto the same categories table, so observers of subcategory lists can be
        // notified on their own URI.
        sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA + "/#", DATAID);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS, QUESTIONS);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS + "/#", QUESTIONID);
        sURIMatcher.addURI(AUTHORITY, PATH_RESULTS, RESULTS);
    }

    /**
     * Shared by every method. Each call asks it for the writable database rather than holding a
     * database reference.
     */
    private DatabaseHelper database;

    @Override
    public boolean onCreate() {
        database = new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Every case that matches overwrites this table name, and the default branch throws first,
        // so this value is never queried as is.
        queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
        Cursor cursor;
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case CATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case SUBCATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case DATA:
                queryBuilder.setTables(DataDB.DATABASE_TABLE);
                break;
            case DATAPART:
                queryBuilder.setTables(DataPartDB.DATABASE_TABLE);
                break;
            case QUESTIONS:
                queryBuilder.setTables(QuestionDB.DATABASE_TABLE);
                break;
            case RESULTS:
                queryBuilder.setTables(ResultsDB.DATABASE_TABLE);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase db = database.getWritableDatabase();
        // groupBy and having are null, and selection and selectionArgs pass straight through. No
        // id from the URI is added, so a caller that wants one row must filter for it in
        // selection.
        cursor = queryBuilder.query(db,
                projection,
                selection,
                selectionArgs,
                null, null, sortOrder);
        // Ties the cursor to this URI, so a notifyChange on it from insert or update makes loaders
        // holding the cursor requery.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        // SQLiteDatabase.insert also returns -1 on failure, so an unmatched URI and a failed
        // insert both end as a null return.
        long id = -1;
        switch (uriType) {
            case RESULTS: {
                Log.d("INSERTING DATA", ">>>>>");
                // Passing the row key as the null-column hack lets an empty ContentValues still
                // insert a row, with that column written as NULL.
                id = sqlDB.insert(ResultsDB.DATABASE_TABLE, ResultsDB.KEY_ROWID, values);
                break;
            }
        }
        // Sent whether or not a row was inserted.
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row's URI, or null when nothing was inserted.
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        int rowsUpdated = 0;
        String id;
        switch (uriType) {
            case CATEGORIES:
                // For categories/7 the last segment is "7". It is bound as the ? argument rather
                // than spliced into the SQL.
                id = uri.getLastPathSegment();
                Log.d("change locked category", id);
                // The row is written only when the caller gives no selection. With a selection,
                // rowsUpdated stays 0, but both notifications still fire.
                if(TextUtils.isEmpty(selection)){
                    rowsUpdated = sqlDB.update(CategoryDB.DATABASE_TABLE, values, CategoryDB.KEY_ROWID + "=?", new String[] {id});
                }
                // Subcategory lists read the same table through their own URI. For example,
                // locking category 7 notifies observers of both categories/7 and subcategories.
                getContext().getContentResolver().notifyChange(CONTENT_URI_SUBCATEGORY, null);
                break;
            case DATAID:
                id = uri.getLastPathSegment();
                Log.d("UPDATINGDATA", id);
                if(TextUtils.isEmpty(selection)){
                    rowsUpdated = sqlDB.update(DataDB.DATABASE_TABLE, values, DataDB.KEY_ROWID + "=?", new String[] {id});
                }
                break;
            case QUESTIONID:
                id = uri.getLastPathSegment();
                Log.d("UPDATINGQUESTION", id);
                if(TextUtils.isEmpty(selection)){
                    rowsUpdated = sqlDB.update(QuestionDB.DATABASE_TABLE, values, QuestionDB.KEY_ROWID + "=?", new String[] {id});
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}

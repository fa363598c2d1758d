/*
 * Turns rows of the categories table into Category objects. The provider uses the same column and
 * table names for its lookups. fromCursor reads the row at the cursor's current position, and
 * listFromCursor walks forward from that position.
 */
package com.jalrarix.diff.Database;

import android.database.Cursor;

import com.jalrarix.diff.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryDB {
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORY_NAME = "categoryname";
    public static final String KEY_PARENTCATEGORY = "parentcategoryid";
    public static final String KEY_CATEGORYTYPEID = "categorytypeid";
    public static final String KEY_ISLOCKED = "islocked";
    public static final String KEY_LEVEL = "level";
    public static final String DATABASE_TABLE = "categories";

    /**
     * Reads the current row without moving the cursor, so the caller must position the cursor
     * first. islocked is stored as an integer: only 1 reads as true, and 0 or any other value
     * reads as false.
     */
    public static Category fromCursor(Cursor cursor){
        long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        String categoryname = cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME));
        long parentcategoryid = cursor.getLong(cursor.getColumnIndex(KEY_PARENTCATEGORY));
        long categorytypeid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYTYPEID));
        boolean islocked  = cursor.getInt(cursor.getColumnIndex(KEY_ISLOCKED)) == 1;
        int level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));
        return new Category(id, categoryname, parentcategoryid, categorytypeid, islocked, level);
    }

    /**
     * moveToNext advances from the current position. A fresh cursor at -1 yields every row, while
     * a cursor already on row 0 skips that row. An empty cursor gives an empty list, and the
     * cursor is left open for the caller.
     */
    public static List<Category> listFromCursor(Cursor cursor){
        List<Category> categories = new ArrayList<>();
        long id;
        String categoryname;
        long parentcategoryid;
        long categorytypeid;
        boolean islocked;
        int level;
        while(cursor.moveToNext()){
            id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
            categoryname = cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME));
            parentcategoryid = cursor.getLong(cursor.getColumnIndex(KEY_PARENTCATEGORY));
            categorytypeid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYTYPEID));
            islocked = cursor.getInt(cursor.getColumnIndex(KEY_ISLOCKED)) == 1;
            level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));
            Category category = new Category(id, categoryname, parentcategoryid, categorytypeid, islocked, level);
            categories.add(category);
        }
        return categories;
    }

}

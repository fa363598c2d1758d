/*
 * Converts rows of the dataparts table into DataPart objects. Each row points to a data row
 * through dataid. The header, subheader, image file name and content are optional, and each
 * becomes null when its column is SQL NULL. fromCursor reads the current row, and ListFromCursor
 * walks forward from the cursor's current position.
 */
package com.jalrarix.diff.Database;

import android.database.Cursor;

import com.jalrarix.diff.models.DataPart;

import java.util.ArrayList;
import java.util.List;

public class DataPartDB {
    public static final String KEY_ROWID = "_id";
    public static final String KEY_DATAID= "dataid";
    public static final String KEY_HEADER = "header";
    public static final String KEY_SUBHEADER= "subheader";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_CONTENT = "content";
    public static final String DATABASE_TABLE = "dataparts";

    public static DataPart fromCursor(Cursor cursor){
        long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long dataid = cursor.getLong(cursor.getColumnIndex(KEY_DATAID));
        String header =null;
        // Checking isNull first makes a NULL column map to null whatever the cursor's getString
        // would return for it.
        if (!(cursor.isNull(cursor.getColumnIndex(KEY_HEADER)))){
            header = cursor.getString(cursor.getColumnIndex(KEY_HEADER));
        }
        String subheader = null;
        if(!(cursor.isNull(cursor.getColumnIndex(KEY_SUBHEADER)))){
            subheader = cursor.getString(cursor.getColumnIndex(KEY_SUBHEADER));
        }
        String imagefile = null;
        if(!(cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE)))){
            imagefile = cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
        }
        String content = null;
        if(!(cursor.isNull(cursor.getColumnIndex(KEY_CONTENT)))){
            content = cursor.getString(cursor.getColumnIndex(KEY_CONTENT));
        }
        return new DataPart(id, dataid, header, subheader, imagefile, content);
    }

    /**
     * Starts from the cursor's current position, so a fresh cursor yields every row. An empty
     * cursor gives an empty list.
     */
    public static List<DataPart> ListFromCursor(Cursor cursor){
        List<DataPart> dataList = new ArrayList<>();
        long id;
        long dataid;
        String header;
        String subheader;
        String imagefile;
        String content;
        while(cursor.moveToNext()){
            id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
            dataid = cursor.getLong(cursor.getColumnIndex(KEY_DATAID));
            // Reset on every pass, so a NULL in this row cannot carry over the previous row's
            // value.
            header = null;
            if (!(cursor.isNull(cursor.getColumnIndex(KEY_HEADER)))){
                header = cursor.getString(cursor.getColumnIndex(KEY_HEADER));
            }
            subheader = null;
            if(!(cursor.isNull(cursor.getColumnIndex(KEY_SUBHEADER)))){
                subheader = cursor.getString(cursor.getColumnIndex(KEY_SUBHEADER));
            }
            imagefile = null;
            if(!(cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE)))){
                imagefile = cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
            }
            content = null;
            if(!(cursor.isNull(cursor.getColumnIndex(KEY_CONTENT)))){
                content = cursor.getString(cursor.getColumnIndex(KEY_CONTENT));
            }
            DataPart data = new DataPart(id, dataid, header, subheader, imagefile, content);
            dataList.add(data);
        }
        return dataList;
    }

}

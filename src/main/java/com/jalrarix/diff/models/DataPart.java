/*
 * Immutable value; several parts can share a dataid, as two parts under dataid 9 do in the test,
 * so callers must check each text field for null before using it.
 */
package com.jalrarix.diff.models;

/**
 * One row of the dataparts table, as DataPartDB maps it. A NULL text column gives a null field.
 */
public class DataPart {
    public final long id;
    public final long dataid;
    public final String header;
    public final String subheader;
    public final String imagefile;
    public final String content;

    public DataPart(long id, long dataid, String header, String subheader, String imagefile, String content){
        this.id = id;
        this.dataid = dataid;
        this.header = header;
        this.subheader = subheader;
        this.imagefile = imagefile;
        this.content = content;
    }
}

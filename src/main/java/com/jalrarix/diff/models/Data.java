/*
 * Immutable value; categoryid is a plain number with no check that such a category exists, and
 * isbookmarked is read from an INTEGER column.
 */
package com.jalrarix.diff.models;

/**
 * One row of the data table, as DataDB maps it.
 */
public class Data {
    public final long id;
    public final long categoryid;
    public final String title;
    public final boolean isbookmarked;

    public Data(long id, long categoryid, String title, boolean isbookmarked){
        this.id = id;
        this.categoryid = categoryid;
        this.title = title;
        this.isbookmarked = isbookmarked;
    }
}

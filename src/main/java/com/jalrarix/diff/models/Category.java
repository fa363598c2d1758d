/*
 * Immutable value with every field final; a subcategory's parentcategoryid holds its parent's id.
 */
package com.jalrarix.diff.models;

/**
 * One row of the categories table, as CategoryDB maps it.
 */
public class Category {
    public final long id;
    public final String categoryname;
    public final long parentcategoryid;
    public final long categorytypeid;
    /**
     * A stored 1 maps to true, while stored 0 and 2 both map to false, as the provider test shows.
     */
    public final boolean islocked;
    public final int level;

    public Category(long id, String categoryname, long parentcategoryid, long categorytypeid, boolean islocked, int level){
        this.id = id;
        this.categoryname = categoryname;
        this.parentcategoryid = parentcategoryid;
        this.categorytypeid = categorytypeid;
        this.islocked = islocked;
        this.level = level;
    }
}

/*
 * Immutable score record; exam is null when the inserted values omit it, and datetime keeps
 * whatever long the writer stored.
 */
package com.jalrarix.diff.models;

/**
 * One row of the results table, as ResultsDB maps it.
 */
public class Result {
    public final long id;
    public final String exam;
    public final long datetime;
    public final int score;
    public final int maxscore;

    public Result(long id, String exam, long datetime, int score, int maxscore){
        this.id = id;
        this.exam = exam;
        this.datetime = datetime;
        this.score = score;
        this.maxscore = maxscore;
    }
}

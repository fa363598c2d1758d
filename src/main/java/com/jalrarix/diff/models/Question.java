/*
 * Immutable value for a multiple-choice question, holding four option texts, the answer text and
 * an explanation. Because every field is final, recording the user's pick means building a new
 * Question that copies the other fields and sets useranswer.
 */
package com.jalrarix.diff.models;

/**
 * One row of the questions table, as QuestionDB maps it.
 */
public class Question {
    /**
     * The question's place in the list QuestionDB.ListFromCursor returns, or -1 from FromCursor.
     */
    public final int index;
    public final long id;
    public final long categoryid;
    public final String question;
    public final String optiona;
    public final String optionb;
    public final String optionc;
    /**
     * May be null: a question stored with only three options maps optiond to null, so callers
     * cannot assume four choices.
     */
    public final String optiond;
    public final String answer;
    public final String explanation;
    public final String imagefile;
    public final boolean isbookmarked;
    public final int level;
    /**
     * The answer the user picks, null until then.
     */
    public final String useranswer;

    /**
     * Takes the fields in declaration order, from index to useranswer.
     */
    public Question(int index, long id, long categoryid, String question, String optiona, String optionb, String optionc, String optiond, String answer, String explanation, String imagefile, boolean isbookmarked, int level, String useranswer){
        this.index = index;
        this.id = id;
        this.categoryid = categoryid;
        this.question = question;
        this.optiona = optiona;
        this.optionb = optionb;
        this.optionc = optionc;
        this.optiond = optiond;
        this.answer = answer;
        this.explanation = explanation;
        this.imagefile = imagefile;
        this.isbookmarked = isbookmarked;
        this.level = level;
        this.useranswer = useranswer;
    }
}

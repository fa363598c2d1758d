/*
 * Exercises DataProvider end to end. Rows are seeded either through the provider or straight
 * through a SQLiteDatabase opened with DatabaseHelper, then read back with resolver queries sorted
 * by _id and mapped with the DB classes' list and single-row methods. Assertions on list positions
 * rely on that sort giving insertion order. Updates are checked both by their returned row count
 * and by rereading the table directly, and unknown routes are expected to throw
 * IllegalArgumentException.
 */
package com.jalrarix.diff.ContentProviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.jalrarix.diff.Database.CategoryDB;
import com.jalrarix.diff.Database.DataDB;
import com.jalrarix.diff.Database.DataPartDB;
import com.jalrarix.diff.Database.DatabaseHelper;
import com.jalrarix.diff.Database.QuestionDB;
import com.jalrarix.diff.Database.ResultsDB;
import com.jalrarix.diff.models.Category;
import com.jalrarix.diff.models.Data;
import com.jalrarix.diff.models.DataPart;
import com.jalrarix.diff.models.Question;
import com.jalrarix.diff.models.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * Drives DataProvider through the application's ContentResolver, which starts it from the
 * manifest, and maps its cursors with the DB classes. Rows are written through DatabaseHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    /**
     * Every call here goes through DataProvider's URI matching rather than to the database
     * directly.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * Opens the same diff.db file the provider reads, so rows inserted here skip the provider's
     * insert path yet still show up in its queries.
     */
    private final SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();

    /**
     * Takes alternating column names and values, so pairs must have an even length with a String
     * at each even index; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static ContentValues values(Object... pairs){
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2){
            values.putObject((String) pairs[i], pairs[i + 1]);
        }
        return values;
    }

    /**
     * Sorts by _id so list positions match insertion order; a call with only a URI and null passes
     * a null selection and an empty selectionArgs array.
     */
    private Cursor query(Uri uri, String selection, String... selectionArgs){
        return resolver.query(uri, null, selection, selectionArgs, "_id");
    }

    @Test
    public void insertedResultsAreReadBack(){
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, values(ResultsDB.KEY_EXAM, "first", ResultsDB.KEY_DATETIME, 1000L, ResultsDB.KEY_SCORE, 7, ResultsDB.KEY_MAXSCORE, 10));
        // This insert omits exam, so that column stays NULL and maps to a null field below.
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, values(ResultsDB.KEY_DATETIME, 2000L, ResultsDB.KEY_SCORE, 3, ResultsDB.KEY_MAXSCORE, 5));
        Cursor cursor = query(DataProvider.CONTENT_URI_RESULTS, null);
        List<Result> results = ResultsDB.ListFromCursor(cursor);
        assertEquals(2, results.size());
        assertEquals("first", results.get(0).exam);
        assertEquals(1000L, results.get(0).datetime);
        assertEquals(7, results.get(0).score);
        assertEquals(10, results.get(0).maxscore);
        assertNull(results.get(1).exam);
        assertEquals(5, results.get(1).maxscore);
        // FromCursor maps the row the cursor is on, so the cursor is first moved to the second
        // row, and both mappings must give the same id.
        cursor.moveToPosition(1);
        assertEquals(results.get(1).id, ResultsDB.FromCursor(cursor).id);
    }

    /**
     * Inserts two rows with the flag at 0 and updates only the second through its id URI. The
     * provider must report exactly one changed row, and the raw reread by _id must then show 0 for
     * the first row and 1 for the second.
     */
    private void assertUpdatesOnlyThatRow(Uri base, String table, String flag){
        db.insert(table, null, values(flag, 0));
        long second = db.insert(table, null, values(flag, 0));
        assertEquals(1, resolver.update(ContentUris.withAppendedId(base, second), values(flag, 1), null, null));
        Cursor cursor = db.query(table, new String[] {flag}, null, null, null, null, "_id");
        cursor.moveToFirst();
        assertEquals(0, cursor.getInt(0));
        cursor.moveToNext();
        assertEquals(1, cursor.getInt(0));
    }

    @Test
    public void updateByIdChangesThatRowOnly(){
        assertUpdatesOnlyThatRow(DataProvider.CONTENT_URI_CATEGORY, CategoryDB.DATABASE_TABLE, CategoryDB.KEY_ISLOCKED);
        assertUpdatesOnlyThatRow(DataProvider.CONTENT_URI_DATA, DataDB.DATABASE_TABLE, DataDB.KEY_ISBOOKMARKED);
        assertUpdatesOnlyThatRow(DataProvider.CONTENT_URI_QUESTIONS, QuestionDB.DATABASE_TABLE, QuestionDB.KEY_ISBOOKMARKED);
    }

    @Test
    public void updateWithSelectionChangesNothing(){
        long id = db.insert(DataDB.DATABASE_TABLE, null, values(DataDB.KEY_ISBOOKMARKED, 0));
        // Passing a selection along with an id URI makes the provider change no rows and return 0,
        // even though the selection matches the same id; the reread through the plain data URI
        // confirms the flag is still 0.
        assertEquals(0, resolver.update(ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, id),
                values(DataDB.KEY_ISBOOKMARKED, 1), DataDB.KEY_ROWID + "=?", new String[] {String.valueOf(id)}));
        assertFalse(DataDB.oneFromCursor(query(DataProvider.CONTENT_URI_DATA, null)).isbookmarked);
    }

    @Test
    public void categoryUpdateNotifiesSubcategories(){
        long id = db.insert(CategoryDB.DATABASE_TABLE, null, values(CategoryDB.KEY_ISLOCKED, 1));
        // A one-element array lets the anonymous observer set a flag that the test can read, since
        // captured locals must be effectively final.
        boolean[] changed = {false};
        // notifyForDescendants is false, so only a notification on the subcategory URI itself
        // counts, not one on a child URI.
        resolver.registerContentObserver(DataProvider.CONTENT_URI_SUBCATEGORY, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange){
                changed[0] = true;
            }
        });
        resolver.update(ContentUris.withAppendedId(DataProvider.CONTENT_URI_CATEGORY, id), values(CategoryDB.KEY_ISLOCKED, 0), null, null);
        // Runs pending main-looper work so a posted notification reaches onChange before the
        // assert.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed[0]);
    }

    @Test
    public void unmatchedUrisThrow(){
        // The data URI with an appended id is not a query route, and the results URI accepts no
        // update; both calls must throw.
        assertThrows(IllegalArgumentException.class, () -> query(ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, 1), null));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(DataProvider.CONTENT_URI_RESULTS, values(ResultsDB.KEY_SCORE, 1), null, null));
    }

    @Test
    public void categoriesAndSubcategoriesAreMapped(){
        long parent = db.insert(CategoryDB.DATABASE_TABLE, null, values(CategoryDB.KEY_CATEGORY_NAME, "parent", CategoryDB.KEY_PARENTCATEGORY, 0, CategoryDB.KEY_CATEGORYTYPEID, 4, CategoryDB.KEY_ISLOCKED, 1, CategoryDB.KEY_LEVEL, 2));
        db.insert(CategoryDB.DATABASE_TABLE, null, values(CategoryDB.KEY_CATEGORY_NAME, "open", CategoryDB.KEY_PARENTCATEGORY, parent, CategoryDB.KEY_ISLOCKED, 0));
        // Stored with islocked 2, which the assert below expects to read as unlocked, like 0.
        db.insert(CategoryDB.DATABASE_TABLE, null, values(CategoryDB.KEY_CATEGORY_NAME, "two", CategoryDB.KEY_PARENTCATEGORY, parent, CategoryDB.KEY_ISLOCKED, 2));
        Cursor cursor = query(DataProvider.CONTENT_URI_CATEGORY, null);
        List<Category> categories = CategoryDB.listFromCursor(cursor);
        assertEquals(3, categories.size());
        assertEquals(parent, categories.get(0).id);
        assertEquals("parent", categories.get(0).categoryname);
        assertEquals(4, categories.get(0).categorytypeid);
        assertEquals(2, categories.get(0).level);
        assertTrue(categories.get(0).islocked);
        assertFalse(categories.get(1).islocked);
        assertFalse(categories.get(2).islocked);
        cursor.moveToFirst();
        assertEquals("parent", CategoryDB.fromCursor(cursor).categoryname);

        // The subcategory URI with a parent-id selection returns only the two children, ordered by
        // _id.
        List<Category> children = CategoryDB.listFromCursor(query(DataProvider.CONTENT_URI_SUBCATEGORY,
                CategoryDB.KEY_PARENTCATEGORY + "=?", String.valueOf(parent)));
        assertEquals(2, children.size());
        assertEquals("open", children.get(0).categoryname);
        assertEquals(parent, children.get(1).parentcategoryid);
    }

    @Test
    public void dataIsMapped(){
        db.insert(DataDB.DATABASE_TABLE, null, values(DataDB.KEY_CATEGORYID, 3, DataDB.KEY_TITLE, "one", DataDB.KEY_ISBOOKMARKED, 1));
        db.insert(DataDB.DATABASE_TABLE, null, values(DataDB.KEY_CATEGORYID, 4, DataDB.KEY_TITLE, "two", DataDB.KEY_ISBOOKMARKED, 0));
        Cursor cursor = query(DataProvider.CONTENT_URI_DATA, null);
        // oneFromCursor on a fresh cursor yields the first row, while fromCursor takes an explicit
        // position, here 1 for the second row.
        Data first = DataDB.oneFromCursor(cursor);
        assertEquals("one", first.title);
        assertEquals(3, first.categoryid);
        assertTrue(first.isbookmarked);
        Data second = DataDB.fromCursor(cursor, 1);
        assertEquals("two", second.title);
        assertFalse(second.isbookmarked);
    }

    @Test
    public void datapartsMapNullColumnsToNull(){
        db.insert(DataPartDB.DATABASE_TABLE, null, values(DataPartDB.KEY_DATAID, 9, DataPartDB.KEY_HEADER, "h", DataPartDB.KEY_SUBHEADER, "s", DataPartDB.KEY_IMAGEFILE, "i.png", DataPartDB.KEY_CONTENT, "c"));
        // This part leaves header and imagefile unset, so both come back null while its set
        // columns still map.
        db.insert(DataPartDB.DATABASE_TABLE, null, values(DataPartDB.KEY_DATAID, 9, DataPartDB.KEY_SUBHEADER, "s2", DataPartDB.KEY_CONTENT, "c2"));
        List<DataPart> parts = DataPartDB.ListFromCursor(query(DataProvider.CONTENT_URI_DATAPART, null));
        assertEquals(2, parts.size());
        assertEquals(9, parts.get(0).dataid);
        assertEquals("h", parts.get(0).header);
        assertEquals("i.png", parts.get(0).imagefile);
        assertNull(parts.get(1).header);
        assertNull(parts.get(1).imagefile);
        assertEquals("s2", parts.get(1).subheader);
        assertEquals("c2", parts.get(1).content);
    }

    @Test
    public void questionsAreNumberedAndMapped(){
        for (int i = 0; i < 3; i++){
            // isbookmarked and level both take the loop counter so each row can be told apart, and
            // optiond is never set.
            db.insert(QuestionDB.DATABASE_TABLE, null, values(QuestionDB.KEY_CATEGORYID, 5, QuestionDB.KEY_QUESTION, "q" + i, QuestionDB.KEY_OPTIONA, "a", QuestionDB.KEY_OPTIONB, "b", QuestionDB.KEY_OPTIONC, "c", QuestionDB.KEY_ANSWER, "a", QuestionDB.KEY_EXPLANATION, "e", QuestionDB.KEY_ISBOOKMARKED, i, QuestionDB.KEY_LEVEL, i));
        }
        Cursor cursor = query(DataProvider.CONTENT_URI_QUESTIONS, null);
        List<Question> questions = QuestionDB.ListFromCursor(cursor);
        assertEquals(3, questions.size());
        for (int i = 0; i < 3; i++){
            assertEquals(i, questions.get(i).index);
            assertEquals("q" + i, questions.get(i).question);
            assertEquals(i, questions.get(i).level);
        }
        assertEquals("c", questions.get(0).optionc);
        assertNull(questions.get(0).optiond);
        assertTrue(questions.get(1).isbookmarked);
        assertNull(questions.get(0).useranswer);
        cursor.moveToFirst();
        // Maps the same first row as list element 0, but the single-row mapping gives it no list
        // number.
        Question first = QuestionDB.FromCursor(cursor);
        assertEquals(-1, first.index);
        assertEquals("q0", first.question);
    }
}

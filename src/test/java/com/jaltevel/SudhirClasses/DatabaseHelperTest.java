/*
 * Robolectric tests of DatabaseHelper. Each add method stores a row that its get cursor returns
 * and its Delete method removes; an older stored schema version comes back empty on reopening but
 * still takes rows; and rows added with status 0 are the only ones the unsynced queries return
 * until their status changes. count and first close each cursor once they have read it.
 */
package com.jaltevel.SudhirClasses;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local store. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    private static int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * On an empty cursor moveToFirst returns false and getString then throws, so a missing row
     * fails the test here.
     */
    private static String first(Cursor c, String column) {
        c.moveToFirst();
        String s = c.getString(c.getColumnIndex(column));
        c.close();
        return s;
    }

    @Test
    public void everyTableRoundTripsAndDeletes() {
        db.addName("n", 1);
        db.addTestmarks("Maths", "2026-01-02", "50", "42", "20", 1, "3");
        db.addFees("2026-01-02", "20000", "0", "5000", "15000", 1);
        db.addExamTime("Maths", "2026-01-02", "50", "20", 1);
        db.addTimetable("a", "b", "t", "s", "1", "2", "3", "4", "5", "6", "7", 1);
        db.addQuesPaper("title", "file", 1);
        db.addNewHomework("Maths", "hw.png", "d", 1);
        db.addHomeworkRemark("Maths", "hw.png", "d", "1", "ok", 1);
        db.addProfile("11", "Asha", "Female", "2009-04-12", 1);

        assertEquals("n", first(db.getNames(), "name"));
        // The last argument of addTestmarks is read back from the chapter column, and the fifth
        // fee argument from rem.
        assertEquals("3", first(db.getTestMarks(), "chapter"));
        assertEquals("15000", first(db.getFees(), "rem"));
        assertEquals("20", first(db.getExamTime(), "cut_of_marks"));
        assertEquals("7", first(db.getTimetable(), "sun"));
        // Columns do not always follow argument order: the second argument of addQuesPaper comes
        // back from title, and the second of addNewHomework from subject_name.
        assertEquals("file", first(db.getQuesPaper(), "title"));
        assertEquals("hw.png", first(db.getNewHomework(), "subject_name"));
        assertEquals("ok", first(db.getHomeworkRemark(), "remark"));
        assertEquals("Asha", first(db.getProfile(), "p_name"));

        db.DeleteNames();
        db.DeleteTestmarks();
        db.DeleteFees();
        db.DeleteExamTime();
        db.DeleteTimetable();
        db.DeleteQuesPaper();
        db.DeleteNewHomework();
        db.DeleteHomeworkRemark();
        db.DeleteProfile();
        // Summing all nine counts checks that every table is empty in one assertion.
        assertEquals(0, count(db.getNames()) + count(db.getTestMarks()) + count(db.getFees())
                + count(db.getExamTime()) + count(db.getTimetable()) + count(db.getQuesPaper())
                + count(db.getNewHomework()) + count(db.getHomeworkRemark()) + count(db.getProfile()));
    }

    @Test
    public void upgradeFromAnOlderVersionRebuildsTheTables() {
        db.addProfile("11", "Asha", "Female", "2009-04-12", 1);
        // Storing version 4 and closing makes the next helper open this file as an older version,
        // so its upgrade runs and the old profile row is gone.
        db.getWritableDatabase().setVersion(4);
        db.close();
        DatabaseHelper upgraded = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(0, count(upgraded.getProfile()));
        upgraded.addProfile("12", "Rahul", "Male", "2009-01-02", 1);
        assertEquals("Rahul", first(upgraded.getProfile(), "p_name"));
    }

    @Test
    public void unsyncedQueriesReturnOnlyStatusZeroRows() {
        // The second argument is the sync status: 1 reads as synced, 0 as waiting.
        db.addName("synced", 1);
        db.addName("waiting", 0);
        db.addTestmarks("Maths", "d", "50", "42", "20", 1, "1");
        db.addTestmarks("Science", "d", "40", "A", "16", 0, "2");
        assertEquals("waiting", first(db.getUnsyncedNames(), "name"));
        assertEquals(1, count(db.getUnsyncedNames()));
        assertEquals("Science", first(db.getUnsyncedTestMarks(), "subject_student"));
        assertEquals(1, count(db.getUnsyncedTestMarks()));

        Cursor waiting = db.getUnsyncedNames();
        waiting.moveToFirst();
        // updateNameStatus matches the row by this id column value.
        int id = waiting.getInt(waiting.getColumnIndex("id"));
        waiting.close();
        db.updateNameStatus(id, 1);
        assertEquals(0, count(db.getUnsyncedNames()));
        // The status update hides the row from the unsynced query, but getNames still returns both
        // rows.
        assertEquals(2, count(db.getNames()));
    }
}

/*
 * A SQLite open helper for database NamesDB that defines nine tables. Each table has an
 * autoincrement id, several text columns and a TINYINT status. Each add method inserts one row and
 * closes the database. Each get method returns a cursor over a whole table ordered by id. Each
 * Delete method empties one table, and the two getUnsynced queries return rows whose status is 0.
 * Raising DB_VERSION makes onUpgrade drop and recreate every table, so stored rows do not survive
 * a schema change.
 */
package com.jaltevel.SudhirClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "NamesDB";
    /**
     * On an installed database with a lower version, opening it runs onUpgrade, which wipes all
     * nine tables.
     */
    private static final int DB_VERSION = 5;
    public static final String TABLE_NAME = "names4";
    public static final String TABLE_NAME_TESTMARK = "testmarks4";
    public static final String TABLE_NAME_FEES = "fee4";

    public static final String TABLE_NAME_EXAM_TIME = "exam_timetable4";
    public static final String TABLE_NAME_TIMETABLE = "timetable2";

    public static final String TABLE_NAME_QUES_PAPER = "question_paper2";
    public static final String TABLE_NAME_NEW_HOMEWORK = "new_homework2";
    public static final String TABLE_NAME_HOMEWORK_REMARK = "homework_remark2";

    public static final String TABLE_NAME_PROFILE = "profile";

    /**
     * COLUMN_ID and COLUMN_STATUS appear in every table; code that reads status works the same
     * across them.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TESTMARK1 = "subject_student";
    public static final String COLUMN_TESTMARK2 = "number1_date";
    public static final String COLUMN_TESTMARK3 = "number2_totalMarks";
    public static final String COLUMN_TESTMARK4 = "number3_GainedMarks";
    public static final String COLUMN_TESTMARK5 = "number5";
    public static final String COLUMN_TESTMARK6 = "chapter";

    public static final String COLUMN_FEES1 = "date_fees";
    public static final String COLUMN_FEES2 = "total_amt";
    public static final String COLUMN_FEES3 = "discount1";
    public static final String COLUMN_FEES4 = "paid_amt";
    public static final String COLUMN_FEES5 = "rem";

    public static final String COLUMN_EXAM_TEST1 = "sub_name";
    public static final String COLUMN_EXAM_TEST2 = "test_date";
    public static final String COLUMN_EXAM_TEST3 = "max_marks";
    public static final String COLUMN_EXAM_TEST4 = "cut_of_marks";

    public static final String COLUMN_TIMETABLE1 = "f_date";
    public static final String COLUMN_TIMETABLE2 = "t_date";
    public static final String COLUMN_TIMETABLE3 = "teacher";
    public static final String COLUMN_TIMETABLE4 = "sub";
    public static final String COLUMN_TIMETABLE5 = "mon";
    public static final String COLUMN_TIMETABLE6 = "tues";
    public static final String COLUMN_TIMETABLE7 = "wed";
    public static final String COLUMN_TIMETABLE8 = "thur";
    public static final String COLUMN_TIMETABLE9 = "fri";
    public static final String COLUMN_TIMETABLE10 = "sat";
    public static final String COLUMN_TIMETABLE11 = "sun";

    public static final String COLUMN_QUES_PAPER1 = "file_path";
    public static final String COLUMN_QUES_PAPER2 = "title";

    public static final String COLUMN_NEW_HOMEWORK1 = "homework_file_path";
    public static final String COLUMN_NEW_HOMEWORK2 = "subject_name";
    public static final String COLUMN_NEW_HOMEWORK3 = "description";

    public static final String COLUMN_HOMEWORK_REMARK1 = "homework_file_path1";
    /**
     * This has the same value as COLUMN_NEW_HOMEWORK2, which is fine because the two columns live
     * in different tables.
     */
    public static final String COLUMN_HOMEWORK_REMARK2 = "subject_name";
    public static final String COLUMN_HOMEWORK_REMARK3 = "description";
    public static final String COLUMN_HOMEWORK_REMARK4 = "homework_status";
    public static final String COLUMN_HOMEWORK_REMARK5 = "remark";

    public static final String COLUMN_PROFILE1 = "p_roll_no";
    public static final String COLUMN_PROFILE2 = "p_name";
    public static final String COLUMN_PROFILE3 = "p_gender";
    public static final String COLUMN_PROFILE4 = "p_dob";

    /**
     * The names table holds one text column plus the shared id and status columns.
     */
    private static final String sql =
            "CREATE TABLE " + TABLE_NAME + "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_NAME + " VARCHAR, " +
                    COLUMN_STATUS + " TINYINT" +
                    ");";
    /**
     * Marks and dates are stored as VARCHAR, so SQLite compares them as text: "9" sorts after "10"
     * unless callers convert the values.
     */
    private static final String sql1 =
            "CREATE TABLE " + TABLE_NAME_TESTMARK + "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_TESTMARK1 + " VARCHAR, " +
                    COLUMN_TESTMARK2 + " VARCHAR, " +
                    COLUMN_TESTMARK3 + " VARCHAR, " +
                    COLUMN_TESTMARK4 + " VARCHAR, " +
                    COLUMN_TESTMARK5 + " VARCHAR, " +
                    COLUMN_TESTMARK6 + " VARCHAR, " +
                    COLUMN_STATUS + " TINYINT" +
                    ");";

    /**
     * Fee amounts are text too, so any sum or difference must be computed in Java after parsing.
     */
    private static final String sql2 =
            "CREATE TABLE " + TABLE_NAME_FEES + "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_FEES1 + " VARCHAR, " +
                    COLUMN_FEES2 + " VARCHAR, " +
                    COLUMN_FEES3 + " VARCHAR, " +
                    COLUMN_FEES4 + " VARCHAR, " +
                    COLUMN_FEES5 + " VARCHAR, " +
                    COLUMN_STATUS + " TINYINT" +
                    ");";

    private static final String sql3 =
            "CREATE TABLE " + TABLE_NAME_EXAM_TIME + "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_EXAM_TEST1 + " VARCHAR, " +
                    COLUMN_EXAM_TEST2 + " VARCHAR, " +
                    COLUMN_EXAM_TEST3 + " VARCHAR, " +
                    COLUMN_EXAM_TEST4 + " VARCHAR, " +
                    COLUMN_STATUS + " TINYINT" +
                    ");";

    /**
     * The timetable has one text column per weekday, from mon through sun, after the date range,
     * teacher and subject.
     */
    private static final String sql4 =
            "CREATE TABLE " + TABLE_NAME_TIMETABLE + "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_TIMETABLE1 + " VARCHAR, " +
                    COLUMN_TIMETABLE2 + " VARCHAR, " +
                    COLUMN_TIMETABLE3 + " VARCHAR, " +
                    COLUMN_TIMETABLE4 + " VARCHAR, " +
                    COLUMN_TIMETABLE5 + " VARCHAR, " +
                    COLUMN_TIMETABLE6 + " VARCHAR, " +
                    COLUMN_TIMETABLE7 + " VARCHAR, " +
                    COLUMN_TIMETABLE8 + " VARCHAR, " +
                    COLUMN_TIMETABLE9 + " VARCHAR, " +
                    COLUMN_TIMETABLE10 + " VARCHAR, " +
                    COLUMN_TIMETABLE11 + " VARCHAR, " +
                    COLUMN_STATUS + " TINYINT" +
                    ");";
    private static final String sql5 =
            "CREATE TABLE " + TABLE_NAME_QUES_PAPER + "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_QUES_PAPER1 + " VARCHAR, " +
                    COLUMN_QUES_PAPER2 + " VARCHAR, " +
                    COLUMN_STATUS + " TINYINT" +
                    ");";
    private static final String sql6 =
            "CREATE TABLE " + TABLE_NAME_NEW_HOMEWORK + "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_NEW_HOMEWORK1 + " VARCHAR, " +
                    COLUMN_NEW_HOMEWORK2 + " VARCHAR, " +
                    COLUMN_NEW_HOMEWORK3 + " VARCHAR, " +

                    COLUMN_STATUS + " TINYINT" +
                    ");";
    private static final String sql7 =
            "CREATE TABLE " + TABLE_NAME_HOMEWORK_REMARK + "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_HOMEWORK_REMARK1 + " VARCHAR, " +
                    COLUMN_HOMEWORK_REMARK2 + " VARCHAR, " +
                    COLUMN_HOMEWORK_REMARK3 + " VARCHAR, " +
                    COLUMN_HOMEWORK_REMARK4 + " VARCHAR, " +
                    COLUMN_HOMEWORK_REMARK5 + " VARCHAR, " +
                    COLUMN_STATUS + " TINYINT" +
                    ");";

    private static final String sql8 =
            "CREATE TABLE " + TABLE_NAME_PROFILE + "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_PROFILE1 + " VARCHAR, " +
                    COLUMN_PROFILE2 + " VARCHAR, " +
                    COLUMN_PROFILE3 + " VARCHAR, " +
                    COLUMN_PROFILE4 + " VARCHAR, " +

                    COLUMN_STATUS + " TINYINT" +
                    ");";

    /**
     * The constructor does not open the file; the first getReadableDatabase or getWritableDatabase
     * call opens it and triggers onCreate or onUpgrade.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These are plain CREATE TABLE statements without IF NOT EXISTS, so they only succeed on a
        // database where none of the tables exist yet, as on first creation or right after the
        // drops in onUpgrade.
        db.execSQL(sql);
        db.execSQL(sql1);
        db.execSQL(sql2);
        db.execSQL(sql3);
        db.execSQL(sql4);
        db.execSQL(sql5);
        db.execSQL(sql6);
        db.execSQL(sql7);
        db.execSQL(sql8);
    }

    /**
     * The table named Persons and every table onCreate makes are dropped before onCreate runs
     * again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS Persons";
        db.execSQL(sql);
        // The drop list must name every table that onCreate makes, or the following onCreate would
        // fail on an existing table.
        for (String table : new String[] {TABLE_NAME, TABLE_NAME_TESTMARK, TABLE_NAME_FEES, TABLE_NAME_EXAM_TIME,
                TABLE_NAME_TIMETABLE, TABLE_NAME_QUES_PAPER, TABLE_NAME_NEW_HOMEWORK, TABLE_NAME_HOMEWORK_REMARK, TABLE_NAME_PROFILE}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /**
     * SQLiteDatabase.insert reports failure by returning -1 rather than throwing; that value is
     * not examined, and true is returned in every case.
     */
    public boolean addName(String name, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_NAME, name);
        contentValues.put(COLUMN_STATUS, status);
        db.insert(TABLE_NAME, null, contentValues);
        // Closing releases the helper's database; the next get*Database call reopens it.
        db.close();
        return true;
    }

    /**
     * The arguments are written to their columns by name, so status comes sixth and chapter last
     * in the signature, while table column order does not matter.
     */
    public boolean addTestmarks(String subject_student, String number1_date, String number2_totalMarks, String number3_GainedMarks, String number5, int status, String chapter) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_TESTMARK1, subject_student);
        contentValues.put(COLUMN_TESTMARK2, number1_date);
        contentValues.put(COLUMN_TESTMARK3, number2_totalMarks);
        contentValues.put(COLUMN_TESTMARK4, number3_GainedMarks);
        contentValues.put(COLUMN_TESTMARK5, number5);
        contentValues.put(COLUMN_STATUS, status);
        contentValues.put(COLUMN_TESTMARK6, chapter);
        db.insert(TABLE_NAME_TESTMARK, null, contentValues);
        db.close();
        return true;
    }

    /**
     * All five fee values plus status go into one new fees row.
     */
    public boolean addFees(String date_fees, String total_amt, String discount1, String paid_amt, String rem, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_FEES1, date_fees);
        contentValues.put(COLUMN_FEES2, total_amt);
        contentValues.put(COLUMN_FEES3, discount1);
        contentValues.put(COLUMN_FEES4, paid_amt);
        contentValues.put(COLUMN_FEES5, rem);
        contentValues.put(COLUMN_STATUS, status);
        db.insert(TABLE_NAME_FEES, null, contentValues);
        db.close();
        return true;
    }

    /**
     * This inserts one exam timetable row with subject, date, maximum and cut-off marks as text.
     */
    public boolean addExamTime(String sub_name, String test_date, String max_marks, String cut_of_marks, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_EXAM_TEST1, sub_name);
        contentValues.put(COLUMN_EXAM_TEST2, test_date);
        contentValues.put(COLUMN_EXAM_TEST3, max_marks);
        contentValues.put(COLUMN_EXAM_TEST4, cut_of_marks);
        contentValues.put(COLUMN_STATUS, status);
        db.insert(TABLE_NAME_EXAM_TIME, null, contentValues);
        db.close();
        return true;
    }

    /**
     * There are twelve arguments: the from and to dates, the teacher and the subject, then the
     * Monday-to-Sunday entries, then status.
     */
    public boolean addTimetable(String f_date, String t_date, String teacher, String sub, String mon, String tues, String wed, String thur, String fri, String sat, String sun, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_TIMETABLE1, f_date);
        contentValues.put(COLUMN_TIMETABLE2, t_date);
        contentValues.put(COLUMN_TIMETABLE3, teacher);
        contentValues.put(COLUMN_TIMETABLE4, sub);
        contentValues.put(COLUMN_TIMETABLE5, mon);
        contentValues.put(COLUMN_TIMETABLE6, tues);
        contentValues.put(COLUMN_TIMETABLE7, wed);
        contentValues.put(COLUMN_TIMETABLE8, thur);
        contentValues.put(COLUMN_TIMETABLE9, fri);
        contentValues.put(COLUMN_TIMETABLE10, sat);
        contentValues.put(COLUMN_TIMETABLE11, sun);
        contentValues.put(COLUMN_STATUS, status);
        db.insert(TABLE_NAME_TIMETABLE, null, contentValues);
        db.close();
        return true;
    }

    /**
     * The status value is written alongside the two text columns in a single insert.
     */
    public boolean addQuesPaper(String title, String filepath, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_QUES_PAPER1, title);
        contentValues.put(COLUMN_QUES_PAPER2, filepath);
        contentValues.put(COLUMN_STATUS, status);
        db.insert(TABLE_NAME_QUES_PAPER, null, contentValues);
        db.close();
        return true;
    }

    /**
     * This inserts one row into the new homework table, then closes the database.
     */
    public boolean addNewHomework(String sub_name, String filepath, String desc, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_NEW_HOMEWORK1, sub_name);
        contentValues.put(COLUMN_NEW_HOMEWORK2, filepath);
        contentValues.put(COLUMN_NEW_HOMEWORK3, desc);

        contentValues.put(COLUMN_STATUS, status);
        db.insert(TABLE_NAME_NEW_HOMEWORK, null, contentValues);
        db.close();
        return true;
    }

    /**
     * This inserts one row into the homework remark table with five text values and status.
     */
    public boolean addHomeworkRemark(String sub_name, String filepath, String desc, String homework_status, String remark, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_HOMEWORK_REMARK1, sub_name);
        contentValues.put(COLUMN_HOMEWORK_REMARK2, filepath);
        contentValues.put(COLUMN_HOMEWORK_REMARK3, desc);
        contentValues.put(COLUMN_HOMEWORK_REMARK4, homework_status);
        contentValues.put(COLUMN_HOMEWORK_REMARK5, remark);

        contentValues.put(COLUMN_STATUS, status);
        db.insert(TABLE_NAME_HOMEWORK_REMARK, null, contentValues);
        db.close();
        return true;
    }

    /**
     * Each call adds a new profile row; nothing replaces an earlier one, so repeated calls
     * accumulate rows.
     */
    public boolean addProfile(String rollno, String name, String gender, String dob, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PROFILE1, rollno);
        contentValues.put(COLUMN_PROFILE2, name);
        contentValues.put(COLUMN_PROFILE3, gender);
        contentValues.put(COLUMN_PROFILE4, dob);


        contentValues.put(COLUMN_STATUS, status);
        db.insert(TABLE_NAME_PROFILE, null, contentValues);
        db.close();
        return true;
    }

    /**
     * The id is concatenated into the WHERE clause; because it is an int, only digits can appear,
     * so id 7 gives "id=7". No matching row means zero rows change, yet true is still returned.
     */
    public boolean updateNameStatus(int id, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STATUS, status);
        db.update(TABLE_NAME, contentValues, COLUMN_ID + "=" + id, null);
        db.close();
        return true;
    }

    /**
     * The returned cursor keeps the database open; the caller must close it. AUTOINCREMENT ids
     * only grow, so ascending id is insertion order.
     */
    public Cursor getNames() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + COLUMN_ID + " ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * This returns all test mark rows oldest first; the caller owns and closes the cursor.
     */
    public Cursor getTestMarks() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME_TESTMARK + " ORDER BY " + COLUMN_ID + " ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * This returns all fee rows in insertion order as an open cursor.
     */
    public Cursor getFees() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME_FEES + " ORDER BY " + COLUMN_ID + " ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * This returns every exam timetable row, ordered by id.
     */
    public Cursor getExamTime() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME_EXAM_TIME + " ORDER BY " + COLUMN_ID + " ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * This returns every weekly timetable row, ordered by id.
     */
    public Cursor getTimetable() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME_TIMETABLE + " ORDER BY " + COLUMN_ID + " ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * This returns all question paper rows in insertion order.
     */
    public Cursor getQuesPaper() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME_QUES_PAPER + " ORDER BY " + COLUMN_ID + " ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * This returns all new homework rows in insertion order.
     */
    public Cursor getNewHomework() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME_NEW_HOMEWORK + " ORDER BY " + COLUMN_ID + " ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * This returns all homework remark rows in insertion order.
     */
    public Cursor getHomeworkRemark() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME_HOMEWORK_REMARK + " ORDER BY " + COLUMN_ID + " ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * Because addProfile only appends, this may yield several profile rows, oldest first.
     */
    public Cursor getProfile() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME_PROFILE + " ORDER BY " + COLUMN_ID + " ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * A null where clause deletes every row. Under AUTOINCREMENT, ids are not reused: after rows 1
     * to 3 are deleted, the next insert gets id 4. Unlike the add methods, this does not close the
     * database.
     */
    public void DeleteNames() {
        getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    /**
     * This empties the test marks table; numbering continues from the old highest id.
     */
    public void DeleteTestmarks() {
        getWritableDatabase().delete(TABLE_NAME_TESTMARK, null, null);
    }

    /**
     * This removes every fee row.
     */
    public void DeleteFees() {
        getWritableDatabase().delete(TABLE_NAME_FEES, null, null);
    }

    /**
     * This removes every exam timetable row.
     */
    public void DeleteExamTime() {
        getWritableDatabase().delete(TABLE_NAME_EXAM_TIME, null, null);
    }

    /**
     * This removes every weekly timetable row.
     */
    public void DeleteTimetable() {
        getWritableDatabase().delete(TABLE_NAME_TIMETABLE, null, null);
    }

    /**
     * This removes every question paper row.
     */
    public void DeleteQuesPaper() {
        getWritableDatabase().delete(TABLE_NAME_QUES_PAPER, null, null);
    }

    /**
     * This removes every new homework row.
     */
    public void DeleteNewHomework() {
        getWritableDatabase().delete(TABLE_NAME_NEW_HOMEWORK, null, null);
    }

    /**
     * This removes every homework remark row.
     */
    public void DeleteHomeworkRemark() {
        getWritableDatabase().delete(TABLE_NAME_HOMEWORK_REMARK, null, null);
    }

    /**
     * This removes every profile row.
     */
    public void DeleteProfile() {
        getWritableDatabase().delete(TABLE_NAME_PROFILE, null, null);
    }

    /**
     * This selects rows whose status is exactly 0. Any other value, such as one set through
     * updateNameStatus, excludes a row. There is no ORDER BY, so row order is not guaranteed.
     */
    public Cursor getUnsyncedNames() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_STATUS + " = 0;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * This is the same status 0 filter applied to test marks; no update method for this table
     * exists in this class.
     */
    public Cursor getUnsyncedTestMarks() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME_TESTMARK + " WHERE " + COLUMN_STATUS + " = 0;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }
}

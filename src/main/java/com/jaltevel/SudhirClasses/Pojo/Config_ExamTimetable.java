/*
 * Constants for Test-Timetable.php: the prefix takes a value after "no=", and each "result" item
 * holds subject name, test date, cut-off and maximum marks fields.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class Config_ExamTimetable {

    public static final String KEY_SUB_NAME = "sub_name";
    public static final String KEY_TEST_DATE = "test_date";
    public static final String KEY_CUT_OFF = "cut_of_marks";
    public static final String KEY_MAX_MARKS = "max_marks";

    public static final String DATA_URL_TESTMARKS = "http://portal.example/webservices/Test-Timetable.php?no=";
    public static final String JSON_ARRAY_TESTMARKS = "result";
}

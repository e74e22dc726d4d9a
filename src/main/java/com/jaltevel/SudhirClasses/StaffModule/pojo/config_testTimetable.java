/*
 * Supplies TestTimetable.getData with the test timetable URL, and showJSON with the "result" array
 * name and the ten per-test keys it reads.
 */
package com.jaltevel.SudhirClasses.StaffModule.pojo;

public class config_testTimetable {
    /**
     * Ends in "staff_id=" because getData appends the encoded staff id directly, followed by
     * "&&year_id=" and the year.
     */
    public static final String URL = "http://school-portal.example/webservices-staff/Test-Timetable.php?staff_id=";


    public static final String KEY_NO= "test_number";
    public static final String KEY_SUB_NAME = "sub_name";
    public static final String KEY_DATE = "test_date";
    public static final String KEY_MAX_MARKS = "max_marks";
    public static final String KEY_CUT_OFF = "cut_of_marks";
    public static final String KEY_CH_NO = "chapter_number";
    public static final String KEY_DESC = "chapter_description";
    public static final String KEY_BOARD = "board_name";
    public static final String KEY_CLASS = "class_name";
    public static final String KEY_MEDIUM = "medium_name";

    //JSON array name
    public static final String JSON_ARRAY = "result";

}

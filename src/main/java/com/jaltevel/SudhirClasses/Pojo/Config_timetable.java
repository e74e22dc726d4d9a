/*
 * Constants for the weekly timetable service: the prefix ends in "stud_id=" for a student id, and
 * each "result" item has subject, teacher, date range and one field per weekday.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class  Config_timetable {


    public static final String KEY_SUBJECT = "subject_name";
    public static final String KEY_TEACHER = "teacher_name";
    public static final String KEY_FROM_DATE = "from_date";
    public static final String KEY_TO_DATE = "to_date";
    public static final String KEY_MONDAY = "monday";
    public static final String KEY_TUESDAY = "tuesday";
    public static final String KEY_WEDN = "wednesday";
    /**
     * Keys must match the server's field names exactly, since JSON lookups compare strings as
     * written.
     */
    public static final String KEY_THUR = "thrusday";
    public static final String KEY_FRI = "friday";
    public static final String KEY_SAT = "saturday";
    public static final String KEY_SUN = "sunday";

    public static final String DATA_URL_TIMETABLE = "http://portal.example/webservices/time_table_webservices.php?stud_id=";


    //json array response
      public static final String JSON_ARRAY_TESTMARKS = "result";
}

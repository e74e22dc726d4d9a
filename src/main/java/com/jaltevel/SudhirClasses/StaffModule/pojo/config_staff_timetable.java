/*
 * Holds the show-timetable service address, ending in "?" for caller parameters, and the JSON
 * field names for a staff timetable entry: board, medium, class and subject names, the from and to
 * dates, and one field per weekday.
 */
package com.jaltevel.SudhirClasses.StaffModule.pojo;

public class config_staff_timetable {
    public static final String DATA_URL_TIMETABLE = "http://school-portal.example/webservices-staff/show-timetable.php?";

    public static final String KEY_BOARD = "board_name";
    public static final String KEY_MEDIUM = "medium_name";
    public static final String KEY_CLASS = "class_name";
    public static final String KEY_SUBJECT = "subject_name";
    public static final String KEY_FROM_DATE = "from_date";
    public static final String KEY_TO_DATE = "to_date";
    public static final String KEY_MONDAY = "monday";
    public static final String KEY_TUESDAY = "tuesday";
    public static final String KEY_WEDN = "wednesday";
    public static final String KEY_THUR = "thrusday";
    public static final String KEY_FRI = "friday";
    public static final String KEY_SAT = "saturday";
    public static final String KEY_SUN = "sunday";
    /**
     * Each weekday key has a matching Timeout key; these seven constants, from Sunday to Saturday,
     * name those fields.
     */
    public static final String KEY_SUNTimeout = "sunTimeout";
    public static final String KEY_MONTimeout = "monTimeout";
    public static final String KEY_TUESTimeout = "tuesTimeout";
    public static final String KEY_WEDTimeout = "wedTimeout";
    public static final String KEY_THURTimeout = "thrsTimeout";
    public static final String KEY_FRITimeout = "friTimeout";
    public static final String KEY_SATTimeout = "satTimeout";

    //JSON array name
    public static final String JSON_ARRAY_TESTMARKS = "result";

    }

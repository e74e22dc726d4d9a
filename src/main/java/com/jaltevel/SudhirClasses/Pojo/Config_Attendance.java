/*
 * Constants for attendance.php: the prefix ends in "no=", and each "result" item is read through
 * its "time", "testno" and "testDate" keys.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class Config_Attendance {

    //listview for attendance
    public static final String KEY_STATUS_ATTEN = "time";
    public static final String KEY_ID_ATTEN = "testno";
    public static final String KEY_DATE_ATTEN = "testDate";

    public static final String URL_ATTEN = "http://portal.example/webservices/attendance.php?no=";


    public static final String JSON_ARRAY_ATTENDANCE = "result";
}

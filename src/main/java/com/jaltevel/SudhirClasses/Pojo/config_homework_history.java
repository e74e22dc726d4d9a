/*
 * Constants for homework-history.php: a prefix ending in "no=", the "result" array, and five item
 * keys.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class config_homework_history {

    public static final String KEY_ID = "file_path";
    public static final String KEY_desc = "description";
    public static final String KEY__NAME = "subject_name";
    /**
     * Adds "homework_status" and "remark" to the three keys config_homework also has.
     */
    public static final String KEY_status = "homework_status";
    public static final String KEY_remark = "remark";

    public static final String DATA_URL_HOMEWORK_PAPER = "http://portal.example/webservices/homework-history.php?no=";
    public static final String JSON_ARRAY_RESULT_QPAPER = "result";
}

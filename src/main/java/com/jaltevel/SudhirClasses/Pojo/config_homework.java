/*
 * Constants for show_home_work.php: a prefix ending in "no=", the "result" array, and three item
 * keys.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class config_homework {


    /**
     * Despite its name, KEY_ID reads the "file_path" field.
     */
    public static final String KEY_ID = "file_path";
    public static final String KEY_desc = "description";
    public static final String KEY__NAME = "subject_name";

    public static final String DATA_URL_HOMEWORK_PAPER = "http://portal.example/webservices/show_home_work.php?no=";
    public static final String JSON_ARRAY_RESULT_QPAPER = "result";
}

/*
 * Holds the Load-Data service address and the JSON keys for the board, medium, class and subject
 * names of entries in the "result" array.
 */
package com.jaltevel.SudhirClasses.StaffModule.pojo;

public class config_subjects {
    public static final String URL_STUD = "http://school-portal.example/webservices-staff/Load-Data.php?";

    public static final String KEY_BOARD = "board_name";
    public static final String KEY_MEDIUM = "medium_name";
    public static final String KEY_CLASS = "class_name";
    public static final String KEY_SUBJECT = "subject_name";


    //JSON array name
    public static final String JSON_ARRAY_STUD = "result";

}

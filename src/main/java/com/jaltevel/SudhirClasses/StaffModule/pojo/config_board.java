/*
 * Holds the Load-Data service address, ending in "?" so callers append their own query, and the
 * JSON field names for board, medium, class, subject, batch and test entries in the "result"
 * array.
 */
package com.jaltevel.SudhirClasses.StaffModule.pojo;

public class config_board {
    public static final String URL_BOARD = "http://school-portal.example/webservices-staff/Load-Data.php?";

    public static final String KEY_NAME = "board_name";
    public static final String KEY_NAME1 = "medium_name";
    public static final String KEY_NAME2 = "class_name";
    public static final String KEY_NAME3 = "subject_name";
    public static final String KEY_NAME4 = "batch_name";
    public static final String KEY_ID = "board_id";
    public static final String KEY_ID1 = "medium_id";
    public static final String KEY_ID2 = "class_id";
    public static final String KEY_ID3 = "subject_id";
    public static final String KEY_ID4 = "batch_id";
    /**
     * These carry the same strings as KEY_NAME2 and KEY_ID2, so either constant reads the same
     * JSON field.
     */
    public static final String KEY_CLASS_NAME ="class_name";
    public static final String KEY_CLASS_ID ="class_id";
    public static final String KEY_SUBJECT_NAME = "subject_name";
    public static final String KEY_TEST_NO = "test_id";
    public static final String KEY_ABOUT_US = "class_about_file";
    public static final String KEY_CONTACT= "contact_number";
    public static final String JSON_ARRAY_BOARD = "result";

}

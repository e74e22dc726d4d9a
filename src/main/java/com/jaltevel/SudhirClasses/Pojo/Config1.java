/*
 * Web-service settings for the profile screen: ProfileFragment appends the username to URL and
 * reads the first object of the "result" array with the ten keys from KEY_RNO to KEY_PHOTO.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class Config1 {

    /**
     * The value is appended as-is, so the query ends with the raw username.
     */
    public static final String URL = "http://portal.example/webservices/profile2.php?value=";

    public static final String KEY_RNO = "SRno";
    public static final String KEY_RID = "SId";
    public static final String KEY_NAME = "SName";
    public static final String KEY_GENDER = "SGender";
    public static final String KEY_BOARD = "board_name";
    public static final String KEY_MEDIUM = "medium_name";
    public static final String KEY_CLASS = "class_name";
    public static final String KEY_DOB = "SDOB";
    public static final String KEY_cno = "SMobile";
    public static final String KEY_PHOTO = "image_name";
    public static final String KEY_last_name = "last_name";
    public static final String KEY_username = "username";
    public static final String KEY_inquiry_id = "inquiry";
    public static final String KEY_present_cnt = "present_cnt";
    public static final String KEY_absent_cnt = "absent_cnt";
    public static final String KEY_holidays_cnt = "holidays_cnt";
    public static final String KEY_pass_cnt = "pass_cnt";
    public static final String KEY_fail_cnt = "fail_cnt";
    /**
     * Holds the same "absent_cnt" string as KEY_absent_cnt, so both read one field.
     */
    public static final String KEY_absent1_cnt = "absent_cnt";

    public static final String JSON_ARRAY = "result";
}

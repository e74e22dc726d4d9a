/*
 * Constants for one staff member's details: the URL ends in "staff_id=" so a staff id is appended,
 * and each "result" item has name, id, role, department, contact and image fields.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class config_staff_details {

    public static final String KEY_FNAME = "staff_fname";
    public static final String KEY_LNAME = "staff_lname";
    public static final String KEY_ID = "staff_id";
    public static final String KEY_DESG = "designation";
    public static final String KEY_DEPT = "staff_type";
    public static final String KEY_ADDR = "address";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_MOB = "mobile";
    public static final String KEY_IMG = "staff_image";

    /**
     * Same Load-Data.php endpoint as config_faculty's list, selected by
     * load_condition=load_staff_details.
     */
    public static final String URL_FACULTY = "http://portal.example/webservices-staff/Load-Data.php?load_condition=load_staff_details&&staff_id=";

    public static final String JSON_ARRAY_FACULTY = "result";
}

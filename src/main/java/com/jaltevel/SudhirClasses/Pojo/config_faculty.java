/*
 * Constants for the staff list service, whose URL is complete as written, plus "result" and five
 * fields per staff entry.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class config_faculty {

    public static final String KEY_NAME = "staff_name";
    public static final String KEY_ID = "staff_id";
    public static final String KEY_DESG = "designation";
    public static final String KEY_TYPE = "staff_type";
    public static final String KEY_IMAGE = "staff_image";

    public static final String URL_FACULTY = "http://portal.example/webservices-staff/Load-Data.php?load_condition=load_staff_list";

    public static final String JSON_ARRAY_FACULTY = "result";
}

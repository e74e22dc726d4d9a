/*
 * Holds the staff profile service address, which ends in "username=" for the caller to append a
 * user name, and the JSON keys read from each object in its "result" array.
 */
package com.jaltevel.SudhirClasses.StaffModule.pojo;

public class Config1 {

    public static final String URL = "http://school-portal.example/webservices-staff/profile.php?username=";

    public static final String KEY_NAME= "staff_name";
    public static final String KEY_DESIGNATION = "designation";
    public static final String KEY_DOJ = "doj";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_GENDER= "gender";


    //JSON array name
    public static final String JSON_ARRAY = "result";
    public static final String KEY_RID ="staff_id";
    public static final String KEY_IMAGE = "staff_image";
}

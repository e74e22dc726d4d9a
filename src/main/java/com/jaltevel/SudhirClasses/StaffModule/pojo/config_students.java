/*
 * Holds the Load-Data service address, ending in "?", and the JSON keys for a student's name, roll
 * number and inquiry id in "result".
 */
package com.jaltevel.SudhirClasses.StaffModule.pojo;

public class config_students {

        public static final String URL_STUD = "http://school-portal.example/webservices-staff/Load-Data.php?";

        public static final String KEY_NAME = "student_name";
        public static final String KEY_ROLLNO = "rollNo";
        public static final String KEY_INQ_ID = "inquiry_id";


        //JSON array name
        public static final String JSON_ARRAY_STUD = "result";


}

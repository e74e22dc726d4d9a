/*
 * Holds the show-homework service address, ending in "?" for caller parameters, and the JSON field
 * names read from each homework entry in the "result" array.
 */
package com.jaltevel.SudhirClasses.StaffModule.pojo;

public class config_show_homework {

        public static final String DATA_URL_HOMEWORK = "http://school-portal.example/webservices-staff/show-homework.php?";

        public static final String KEY_SUBJECT = "subject_name";
        public static final String KEY_FILE = "file_path";
        public static final String KEY_DESC = "description";
        public static final String KEY_PaperId ="PaperId";


        //JSON array name
        public static final String JSON_ARRAY_TESTMARKS = "result";

}

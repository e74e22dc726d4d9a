/*
 * Constants for subject.php replies, keyed by "result" and "STAMT".
 */
package com.jaltevel.SudhirClasses.Pojo;

public class Config_Subject {


    public static final String KEY_SUBJECT_STUDENT = "STAMT";


    /**
     * ProfileFragment appends the student's SId value here; it parses the reply with
     * Config_TestMark names, which hold the same strings.
     */
    public static final String DATA_URL_SUBJECT = "http://portal.example/webservices/subject.php?no=";

    //json array response
      public static final String JSON_ARRAY_SRUDENT = "result";
}

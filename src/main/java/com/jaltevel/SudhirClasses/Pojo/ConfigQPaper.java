/*
 * Constants for show_question_webservice.php: the prefix ends in "no=" for a value, and each
 * "result" item carries "title" and "id".
 */
package com.jaltevel.SudhirClasses.Pojo;

public class ConfigQPaper {

    //test papers
    public static final String KEY_QPAPER_NAME = "title";
    public static final String KEY_ID = "id";
    public static final String DATA_URL_QUESTION_PAPER = "http://portal.example/show_question_webservice.php?no=";
    public static final String JSON_ARRAY_RESULT_QPAPER = "result";
}

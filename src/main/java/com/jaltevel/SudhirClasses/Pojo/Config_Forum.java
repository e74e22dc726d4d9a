/*
 * Constants for forum.php: a prefix taking a value after "no=", the "result" array name and three
 * item keys, STAMT, SRNO and QUES.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class Config_Forum {



    public static final String KEY_STAMT_FORUM = "STAMT";
    public static final String KEY_STAMT1_FORUM = "SRNO";
    public static final String KEY_STAMT2_FORUM = "QUES";



    public static final String DATA_URL_FORUM = "http://portal.example/webservices/forum.php?no=";


    public static final String JSON_ARRAY_FORUM = "result";
}

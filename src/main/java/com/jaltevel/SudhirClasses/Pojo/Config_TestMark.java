/*
 * Constants for TestMarks.php: a prefix ending in "no=", the "result" array name and five
 * STAMT-style item keys.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class Config_TestMark {


    /**
     * ProfileFragment reads this key and JSON_ARRAY_TESTMARKS to parse the subject reply.
     */
    public static final String KEY_STAMT_TESTMARKS = "STAMT";
    public static final String KEY_STAMT1_TESTMARKS = "STAMT1";
    public static final String KEY_STAMT3_TESTMARKS = "STAMT3";
    public static final String KEY_STAMT4_TESTMARKS = "STAMT4";
    public static final String KEY_STAMT5_TESTMARKS = "STAMT5";



    public static final String DATA_URL_TESTMARKS = "http://portal.example/webservices/TestMarks.php?no=";

    //json array response
    public static final String JSON_ARRAY_TESTMARKS = "result";
}

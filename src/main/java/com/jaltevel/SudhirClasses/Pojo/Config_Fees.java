/*
 * Constants for fees.php: a prefix taking a value after "no=", the "result" array name, and five
 * item keys.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class Config_Fees {

    public static final String KEY_TOTALAMT_FEES = "STAMT";
    /**
     * The constant names differ from the fields: KEY_DATE_FEES reads "SRNO", KEY_PAID_AMT_FEES
     * "SRDT" and KEY_REM_AMT_FEES "SRFS".
     */
    public static final String KEY_PAID_AMT_FEES= "SRDT";
    public static final String KEY_REM_AMT_FEES = "SRFS";
    public static final String KEY_DATE_FEES = "SRNO";
    public static final String KEY_DISCOUNT_FEES = "DISC";

    public static final String DATA_URL_FEES = "http://portal.example/webservices/fees.php?no=";


    public static final String JSON_ARRAY_FEES = "result";
}

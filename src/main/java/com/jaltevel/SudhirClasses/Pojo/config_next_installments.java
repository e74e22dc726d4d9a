/*
 * Constants for the installments query of Load-Data.php: the URL ends in "stud_id=" for the
 * student id, and each "result" item gives the total, paid and remaining amounts and the next
 * date.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class config_next_installments {

    public static final String KEY_TOTALAMT_FEES = "STAMT";
    public static final String KEY_PAID_AMT_FEES= "fee_paid";
    public static final String KEY_REM_AMT_FEES = "remaining_fee";
    public static final String KEY_DATE_FEES = "next_installments_date";

    public static final String DATA_URL_FEES = "http://portal.example/webservices/Load-Data.php?load_condition=installments&&stud_id=";

    public static final String JSON_ARRAY_FEES = "result";
}

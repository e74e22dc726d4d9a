/*
 * Constants for Load-branch.php: the URL ends in "?" with no parameter, and each "result" item has
 * "name" and "id".
 */
package com.jaltevel.SudhirClasses.Pojo;

public class config_branch {


    public static final String KEY_NAME = "name";
    public static final String KEY_ID = "id";

    public static final String URL_BOARD = "http://portal.example/webservices/Load-branch.php?";

       public static final String JSON_ARRAY_BRANCH = "result";
}

/*
 * URL prefix waiting for an id, plus the "result" array name and the "notification" item key for
 * replies.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class ConfigNotification {


    public static final String DATA_URL = "http://portal.example/webservices/notification.php?id=";

    public static final String KEY_STAMT_NOTIFICATION = "notification";


    public static final String JSON_ARRAY = "result";
}

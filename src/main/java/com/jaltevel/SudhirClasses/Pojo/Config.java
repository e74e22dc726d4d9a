/*
 * Two public string constants for a sender mail account and its password.
 */
package com.jaltevel.SudhirClasses.Pojo;

public class Config {
    public static final String EMAIL = "app.sender@mail.example";
    public static final String PASSWORD = "YOUR_PASSWORD";
}

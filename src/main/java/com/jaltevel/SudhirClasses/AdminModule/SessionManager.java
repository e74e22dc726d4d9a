package com.jaltevel.SudhirClasses.AdminModule;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's "testapp" preferences, where FirstPage keeps the signed-in username and year_id.
 */
public class SessionManager {
    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences("testapp", Context.MODE_PRIVATE);
    }
}

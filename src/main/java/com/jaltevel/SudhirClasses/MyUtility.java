package com.jaltevel.SudhirClasses;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * Helpers shared by the screens. One instance serves the whole app.
 */
public class MyUtility {

    private static MyUtility obj;

    public static MyUtility getObj() {
        if (obj == null) {
            obj = new MyUtility();
        }
        return obj;
    }

    /**
     * State of the given network type; a type the device lacks (no mobile radio) reads as
     * DISCONNECTED.
     */
    public static NetworkInfo.State state(ConnectivityManager c, int type) {
        NetworkInfo info = c.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

    /**
     * Asks before leaving: Yes finishes the activity, No keeps it open.
     */
    public void showExitAlert(final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("Are you sure to Exit?");
        alertDialogBuilder.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ((Activity) context).finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }
}

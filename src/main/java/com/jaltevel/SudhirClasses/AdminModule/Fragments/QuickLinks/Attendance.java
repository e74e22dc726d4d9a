/*
 * Admin screen for the Attendance quick link, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class Attendance extends LabelFragment {
    public Attendance() {
        super("Attendance");
    }
}

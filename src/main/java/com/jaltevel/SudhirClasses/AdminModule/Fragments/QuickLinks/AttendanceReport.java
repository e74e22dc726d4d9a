/*
 * Admin screen for the Attendance Report quick link, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class AttendanceReport extends LabelFragment {
    public AttendanceReport() {
        super("Attendance Report");
    }
}

/*
 * Admin screen for the Student Notification entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class StudNotification extends LabelFragment {
    public StudNotification() {
        super("Student Notification");
    }
}

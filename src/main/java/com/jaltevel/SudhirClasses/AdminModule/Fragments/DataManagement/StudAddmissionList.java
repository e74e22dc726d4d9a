/*
 * Admin screen for the Student Admission List entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class StudAddmissionList extends LabelFragment {
    public StudAddmissionList() {
        super("Student Admission List");
    }
}

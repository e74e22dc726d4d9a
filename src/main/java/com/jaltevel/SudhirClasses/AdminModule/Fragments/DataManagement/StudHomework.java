/*
 * Admin screen for the Student Homework entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class StudHomework extends LabelFragment {
    public StudHomework() {
        super("Student Homework");
    }
}

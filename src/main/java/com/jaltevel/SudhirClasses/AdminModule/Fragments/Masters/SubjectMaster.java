/*
 * Admin screen for the Subject Master entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class SubjectMaster extends LabelFragment {
    public SubjectMaster() {
        super("Subject Master");
    }
}

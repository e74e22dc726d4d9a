/*
 * Admin screen for the Counseller Master entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class CounsellerMaster extends LabelFragment {
    public CounsellerMaster() {
        super("Counseller Master");
    }
}

/*
 * Admin screen for the Medium Master entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class MediumMaster extends LabelFragment {
    public MediumMaster() {
        super("Medium Master");
    }
}

/*
 * Admin screen for the Board Master entry, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class BoardMaster extends LabelFragment {
    public BoardMaster() {
        super("Board Master");
    }
}

/*
 * Admin screen for the Class Master entry, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class ClassMaster extends LabelFragment {
    public ClassMaster() {
        super("Class Master");
    }
}

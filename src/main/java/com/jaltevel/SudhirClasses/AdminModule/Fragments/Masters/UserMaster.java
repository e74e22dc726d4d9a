/*
 * Admin screen for the User Master entry, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class UserMaster extends LabelFragment {
    public UserMaster() {
        super("User Master");
    }
}

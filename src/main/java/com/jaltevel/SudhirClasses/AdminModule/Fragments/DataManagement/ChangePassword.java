/*
 * Admin screen for the Change Password entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class ChangePassword extends LabelFragment {
    public ChangePassword() {
        super("Change Password");
    }
}

/*
 * Admin screen for the Staff Details quick link, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class StaffDetails extends LabelFragment {
    public StaffDetails() {
        super("Staff Details");
    }
}

/*
 * Admin screen for the Holiday Master entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class HolidayMaster extends LabelFragment {
    public HolidayMaster() {
        super("Holiday Master");
    }
}

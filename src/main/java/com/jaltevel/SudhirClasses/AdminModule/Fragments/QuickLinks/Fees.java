/*
 * Admin screen for the Fees quick link, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class Fees extends LabelFragment {
    public Fees() {
        super("Fees");
    }
}

/*
 * Admin screen for the Enquiries quick link, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class Enquiries extends LabelFragment {
    public Enquiries() {
        super("Enquiries");
    }
}

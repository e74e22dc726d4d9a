/*
 * Admin screen for the Admission quick link, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class Admission extends LabelFragment {
    public Admission() {
        super("Admission");
    }
}

/*
 * Admin screen for the Template Master entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class TemplateMaster extends LabelFragment {
    public TemplateMaster() {
        super("Template Master");
    }
}

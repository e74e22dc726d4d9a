/*
 * Admin screen for the Default Fee Master entry, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class DefaultFee extends LabelFragment {
    public DefaultFee() {
        super("Default Fee Master");
    }
}

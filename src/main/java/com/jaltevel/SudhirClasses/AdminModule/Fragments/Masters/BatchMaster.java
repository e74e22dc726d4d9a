/*
 * Admin screen for the Batch Master entry, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class BatchMaster extends LabelFragment {
    public BatchMaster() {
        super("Batch Master");
    }
}

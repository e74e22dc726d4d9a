/*
 * Admin screen for the Upload Question Paper entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class UploadQuestionPaper extends LabelFragment {
    public UploadQuestionPaper() {
        super("Upload Question Paper");
    }
}

/*
 * Admin screen for the Total Collection Report quick link, showing only its label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class CollectionReport extends LabelFragment {
    public CollectionReport() {
        super("Total Collection Report");
    }
}

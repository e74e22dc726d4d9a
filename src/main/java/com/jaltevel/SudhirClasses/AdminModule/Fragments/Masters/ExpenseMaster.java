/*
 * Admin screen for the Expense Master entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class ExpenseMaster extends LabelFragment {
    public ExpenseMaster() {
        super("Expense Master");
    }
}

/*
 * Admin screen for the Send Message entry, showing only its label text.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class SendMessage extends LabelFragment {
    public SendMessage() {
        super("Send Message");
    }
}

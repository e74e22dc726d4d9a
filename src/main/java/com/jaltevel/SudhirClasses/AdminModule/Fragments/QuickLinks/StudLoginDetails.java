package com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class StudLoginDetails extends LabelFragment {
    public StudLoginDetails() {
        super("Student Login Details");
    }
}

package com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class TestExam extends LabelFragment {
    public TestExam() {
        super("Test/Exam");
    }
}

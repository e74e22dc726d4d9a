package com.jaltevel.SudhirClasses.AdminModule.Fragments.Timetable;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

public class Timetable extends LabelFragment {
    public Timetable() {
        super("Timetable");
    }
}

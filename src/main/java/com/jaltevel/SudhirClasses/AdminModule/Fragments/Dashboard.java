/*
 * Admin screen for the Dashboard menu entry; it only shows that label.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments;

public class Dashboard extends LabelFragment {
    public Dashboard() {
        super("Dashboard");
    }
}

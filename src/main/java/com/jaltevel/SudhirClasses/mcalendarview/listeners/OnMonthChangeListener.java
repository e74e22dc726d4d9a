package com.jaltevel.SudhirClasses.mcalendarview.listeners;

public abstract class OnMonthChangeListener {

    /**
     * Called with the year and the month (1–12) of the page that became shown.
     */
    public abstract void onMonthChange(int year, int month);

}

/*
 * Builds a DateData for today from the default Calendar, adding one to Calendar.MONTH so months
 * run from 1 to 12.
 */
package com.jaltevel.SudhirClasses.mcalendarview.utils;

import com.jaltevel.SudhirClasses.mcalendarview.vo.DateData;

import java.util.Calendar;

public class CurrentCalendar {

    public static DateData getCurrentDateData() {

        Calendar cal = Calendar.getInstance();
        return new DateData(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }
}

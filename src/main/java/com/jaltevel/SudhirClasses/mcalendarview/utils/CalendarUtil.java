/*
 * Converts a pager position into a year and a month, one month per step away from
 * CellConfig.middlePosition. getWeekCount uses both to count the week rows that month needs in a
 * Sunday-first grid.
 */
package com.jaltevel.SudhirClasses.mcalendarview.utils;

import com.jaltevel.SudhirClasses.mcalendarview.CellConfig;
import com.jaltevel.SudhirClasses.mcalendarview.vo.DateData;

import java.util.Calendar;

public class CalendarUtil {

    /**
     * Evaluated once, when the class is first loaded.
     */
    public static DateData date = CurrentCalendar.getCurrentDateData();

    /**
     * Position CellConfig.middlePosition is the month of date. Each step of one position is one
     * month.
     */
    public static int position2Year(int mPosition) {

        int tmpYear = date.getYear();
        int tmpMonth = position2Month(mPosition);

        if (mPosition == CellConfig.middlePosition) {
            return tmpYear;
        }

        if (mPosition > CellConfig.middlePosition) {
            // Uses date's month, 0-based. For November (10), position 502 gives (2 + 10) / 12 = 1
            // year ahead, and 501 gives 0.
            return tmpYear + (mPosition - CellConfig.middlePosition + date.getMonth() - 1) / 12;
        }

        // With month 1 and position 499, tmpMonth is 12, and (1 + 12 - 1) / 12 = 1 year back.
        return tmpYear - (CellConfig.middlePosition - mPosition + tmpMonth - 1) / 12;

    }

    /**
     * Returns 1 to 12: with month 11, position 502 gives (11 + 2) % 12 = 1, January; with month 1,
     * position 499 gives 0, which becomes 12.
     */
    public static int position2Month(int mPosition) {

        int tmpMonth = date.getMonth();
        if (mPosition == CellConfig.middlePosition) {
            return tmpMonth;
        }

        int r = 0;
        if (mPosition > CellConfig.middlePosition) {
            r = (tmpMonth + (mPosition - CellConfig.middlePosition) % 12) % 12;
        } else {

            r = (tmpMonth - (CellConfig.middlePosition - mPosition) % 12) % 12;
            r = r < 0 ? 12 + r : r;
        }

        return r != 0 ? r : 12;
    }

    public static int getWeekCount(int position) {

        Calendar calendar = Calendar.getInstance();

        int year = position2Year(position);
        int month = position2Month(position);

        calendar.set(year, month - 1, 1);
        int firstWeekDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // Leading blanks plus days, rounded up to whole weeks: a 31-day month starting on
        // Wednesday gives 3 + 31 = 34, so 5 rows.
        int monthDay = calendar.getActualMaximum(Calendar.DATE) + firstWeekDayOfMonth;

        return monthDay % 7 == 0 ? monthDay / 7 : monthDay / 7 + 1;

    }

}

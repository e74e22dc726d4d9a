/*
 * Plain value for one day. Year, month and day are fixed, while the style stays mutable. equals
 * and hashCode read only the three fixed fields, so the object can serve as a map key even after
 * its style changes.
 */
package com.jaltevel.SudhirClasses.mcalendarview.vo;

import com.jaltevel.SudhirClasses.mcalendarview.MarkStyle;

/**
 * A calendar day (month 1–12) with an optional mark. Equality ignores the mark, so a date can
 * look up its own mark.
 */
public class DateData {

    private final int year, month, day;
    private MarkStyle markStyle;

    public DateData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public MarkStyle getMarkStyle() {
        return markStyle;
    }

    /**
     * Returns this so a marked date can be built in one expression.
     */
    public DateData setMarkStyle(MarkStyle markStyle) {
        this.markStyle = markStyle;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateData)) {
            return false;
        }
        DateData d = (DateData) o;
        return d.year == year && d.month == month && d.day == day;
    }

    @Override
    public int hashCode() {
        // For 2030-05-20 this gives (2030·13 + 5)·32 + 20 = 844660. Month 1–12 stays below 13 and
        // day 1–31 stays below 32, so different valid dates never share a hash.
        return (year * 13 + month) * 32 + day;
    }
}

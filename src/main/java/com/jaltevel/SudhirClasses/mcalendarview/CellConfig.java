/*
 * Holds static, mutable calendar settings that any class can read and change: cell size, month or
 * week mode, position values and anchor dates; CalendarUtil reads middlePosition.
 */
package com.jaltevel.SudhirClasses.mcalendarview;

import com.jaltevel.SudhirClasses.mcalendarview.vo.DateData;

public class CellConfig {

    public static float cellWidth = 100;
    public static float cellHeight = 100;

    public static boolean ifMonth = true;

    /**
     * The position CalendarUtil treats as the month of its date.
     */
    public static int middlePosition = 500;
    public static int Month2WeekPos = 500;
    public static int Week2MonthPos = 500;

    public static DateData weekAnchorPointDate;
    public static DateData w2mPointDate;// 翻转到月视图时候的中心点date
    public static DateData m2wPointDate;
}

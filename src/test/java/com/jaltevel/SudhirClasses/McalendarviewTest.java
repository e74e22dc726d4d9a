/*
 * Robolectric tests of the calendar widget. Page positions map to months counted from
 * CalendarUtil.date at position 500; a later mark replaces an earlier one on the same day; a
 * clicked cell reports its DateData with its mark style; and moving the page reports the new
 * month. The first test swaps the shared static CalendarUtil.date and restores it in finally.
 */
package com.jaltevel.SudhirClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jaltevel.SudhirClasses.mcalendarview.MCalendarView;
import com.jaltevel.SudhirClasses.mcalendarview.MarkStyle;
import com.jaltevel.SudhirClasses.mcalendarview.listeners.OnDateClickListener;
import com.jaltevel.SudhirClasses.mcalendarview.listeners.OnMonthChangeListener;
import com.jaltevel.SudhirClasses.mcalendarview.utils.CalendarUtil;
import com.jaltevel.SudhirClasses.mcalendarview.vo.DateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class McalendarviewTest {

    @Test
    public void positionsFollowCalendarMonthArithmetic() {
        DateData today = CalendarUtil.date;
        try {
            // Twelve reference months, each the current month plus ref, put every month of the
            // year at position 500, so year rollover is reached from each one.
            for (int ref = 0; ref < 12; ref++) { // position 500 is CalendarUtil.date's month, today's or not
                Calendar r = Calendar.getInstance();
                // Day 1 is set before adding months, so add never clips a day such as the 31st.
                r.set(Calendar.DAY_OF_MONTH, 1);
                r.add(Calendar.MONTH, ref);
                CalendarUtil.date = new DateData(r.get(Calendar.YEAR), r.get(Calendar.MONTH) + 1, 1);
                // Offsets -13 to 13 reach more than a year each way. With a November reference,
                // position 502 must give January of the next year.
                for (int k = -13; k <= 13; k++) {
                    Calendar c = (Calendar) r.clone();
                    c.add(Calendar.MONTH, k);
                    assertEquals("year at " + ref + "+" + k, c.get(Calendar.YEAR), CalendarUtil.position2Year(500 + k));
                    assertEquals("month at " + ref + "+" + k, c.get(Calendar.MONTH) + 1, CalendarUtil.position2Month(500 + k));
                }
            }
        } finally {
            // Restoring the static field keeps this test's values out of any later test in the
            // same run.
            CalendarUtil.date = today;
        }
    }

    @Test
    public void marksClicksAndPaging() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MCalendarView view = new MCalendarView(activity);
        activity.setContentView(view); // pages are made once attached and laid out
        // Idling the main looper lets the posted layout and page building run.
        shadowOf(Looper.getMainLooper()).idle();

        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1;
        // The same day is marked twice in different colours; the cell's background must be a
        // ColorDrawable of the second colour.
        view.markDate(new DateData(y, m, 15).setMarkStyle(new MarkStyle(1, Color.RED)));
        view.markDate(new DateData(y, m, 15).setMarkStyle(new MarkStyle(1, Color.GREEN)));
        // find matches by DateData equality on the view tag, so a fresh DateData with the same
        // year, month and day finds the cell.
        View cell = find(view, new DateData(y, m, 15));
        assertNotNull(cell);
        assertEquals(Color.GREEN, ((ColorDrawable) cell.getBackground()).getColor());

        final List<Object> got = new ArrayList<>();
        view.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(View v, DateData date) {
                got.add(date);
                got.add(date.getMarkStyle().getColor());
            }
        });
        // The listener must get a date equal to a fresh 15th whose mark style still holds GREEN.
        cell.performClick();
        assertEquals(new DateData(y, m, 15), got.get(0));
        assertEquals(Color.GREEN, got.get(1));

        view.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                got.add(year + "-" + month);
            }
        });
        // Position 499 is one before 500, so the listener must report the month before now at
        // once, as year-month with no padding. It is the third entry, after the two from the
        // click.
        view.setCurrentItem(499, false);
        now.set(Calendar.DAY_OF_MONTH, 1);
        now.add(Calendar.MONTH, -1);
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), got.get(2));
    }

    /**
     * Depth-first search that returns the first view whose tag equals date, or null.
     */
    private static View find(View v, DateData date) {
        if (date.equals(v.getTag())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), date);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}

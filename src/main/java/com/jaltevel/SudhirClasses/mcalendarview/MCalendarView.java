/*
 * Month calendar built on ViewPager, with every view created in code. Each page stores its
 * position as a tag, CalendarUtil turns that position into a year and month, and fillPage draws
 * that month's grid from the tag. All pages share one map of marks. markDate refills the pages
 * attached at that moment so a new colour shows at once, and pages created later read the map when
 * they are filled. Both listeners may be null, and each callback checks before calling.
 */
package com.jaltevel.SudhirClasses.mcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.mcalendarview.listeners.OnDateClickListener;
import com.jaltevel.SudhirClasses.mcalendarview.listeners.OnMonthChangeListener;
import com.jaltevel.SudhirClasses.mcalendarview.utils.CalendarUtil;
import com.jaltevel.SudhirClasses.mcalendarview.vo.DateData;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Pages of month grids, weeks starting on Sunday. Page CellConfig.middlePosition is the current
 * month and is shown first; each page step is one month.
 */
public class MCalendarView extends ViewPager {

    /**
     * Sunday comes first here, which matches the offset that fillPage computes from DAY_OF_WEEK −
     * 1.
     */
    private static final String[] WEEK_DAYS = {"S", "M", "T", "W", "T", "F", "S"};

    // Keyed by date only, so a later mark of the same day replaces the earlier one.
    private final HashMap<DateData, DateData> marks = new HashMap<>();
    private OnDateClickListener dateClickListener;
    private OnMonthChangeListener monthChangeListener;

    public MCalendarView(Context context) {
        this(context, null);
    }

    public MCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Positions run from 0 to 2·middlePosition − 1. That leaves middlePosition months
                // before the start page and one fewer after it.
                return CellConfig.middlePosition * 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is also its own key object, because instantiateItem returns the
                // view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout page = new LinearLayout(getContext());
                page.setOrientation(LinearLayout.VERTICAL);
                // fillPage reads the month back from this tag, including when markDate refills an
                // existing page.
                page.setTag(position);
                fillPage(page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter, since a pager without an adapter has no page to select.
        setCurrentItem(CellConfig.middlePosition);
        // The listener is added after the initial setCurrentItem, so the starting month is never
        // reported.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChange(CalendarUtil.position2Year(position),
                            CalendarUtil.position2Month(position));
                }
            }
        });
    }

    public void markDate(DateData date) {
        marks.put(date, date);
        // Only the pages the pager currently holds as children are refilled.
        for (int i = 0; i < getChildCount(); i++) {
            fillPage((LinearLayout) getChildAt(i));
        }
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        dateClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Rebuilds a page: a row of week-day letters, then one row per week of its month. */
    private void fillPage(LinearLayout page) {
        // Clearing first keeps a refill from adding a second grid below the old one.
        page.removeAllViews();
        int position = (Integer) page.getTag();
        int year = CalendarUtil.position2Year(position);
        int month = CalendarUtil.position2Month(position);
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based while DateData uses 1–12, hence month − 1. Day 1 is set so
        // that DAY_OF_WEEK gives the weekday the month starts on.
        cal.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so offset is the number of blank cells before day 1. A
        // month starting on Wednesday (4) gets offset 3.
        int offset = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // getActualMaximum gives this month's real length, from 28 to 31, with leap years
        // included.
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout row = addRow(page);
        for (String name : WEEK_DAYS) {
            addCell(row, name);
        }
        int weeks = CalendarUtil.getWeekCount(position);
        for (int i = 0; i < weeks * 7; i++) {
            if (i % 7 == 0) {
                row = addRow(page);
            }
            // With offset 3 and 31 days, cells 0–2 give day ≤ 0 and stay blank, cell 3 is day 1,
            // cell 33 is day 31, and cell 34 would be day 32, so it is blank.
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                addCell(row, "");
                continue;
            }
            TextView cell = addCell(row, String.valueOf(day));
            // A fresh DateData equals any marked one with the same year, month and day, so it
            // finds that mark in the map.
            final DateData date = new DateData(year, month, day);
            cell.setTag(date);
            DateData mark = marks.get(date);
            // Only a mark that carries a style is coloured; the style number is not read here.
            if (mark != null && mark.getMarkStyle() != null) {
                cell.setBackgroundColor(mark.getMarkStyle().getColor());
                cell.setTextColor(Color.WHITE);
            }
            // The listener and the mark are read when the click happens. A listener set or a day
            // marked after the page was built still takes effect, and the listener receives the
            // marked object whenever one exists.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dateClickListener != null) {
                        DateData mark = marks.get(date);
                        dateClickListener.onDateClick(v, mark != null ? mark : date);
                    }
                }
            });
        }
    }

    private LinearLayout addRow(LinearLayout page) {
        LinearLayout row = new LinearLayout(getContext());
        // Height 0 with weight 1 shares the page height equally among all rows, the week-day
        // header included.
        page.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        // Width 0 with weight 1 gives the seven cells equal widths, each with a 2-pixel margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(2, 2, 2, 2);
        row.addView(cell, lp);
        return cell;
    }
}

/*
 * Robolectric tests that open the attendance calendar for student 1001 and compare each day cell's
 * background colour and the present and absent counts with the attendance rows the same web
 * service returns. presentDays builds the expected day set, mark walks a month page's week rows to
 * the cell tagged with a day, and text reads a TextView. Both tests wait for the present count to
 * be filled and call layout before they read any cell.
 */
package com.jaltevel.SudhirClasses;

import static com.jaltevel.SudhirClasses.StudentScreensTest.background;
import static com.jaltevel.SudhirClasses.StudentScreensTest.get;
import static com.jaltevel.SudhirClasses.StudentScreensTest.layout;
import static com.jaltevel.SudhirClasses.StudentScreensTest.open;
import static com.jaltevel.SudhirClasses.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.mcalendarview.MCalendarView;
import com.jaltevel.SudhirClasses.mcalendarview.vo.DateData;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The attendance calendar (Views.Calender on MCalendarView) and its marking and counting rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceCalendarTest {
    /**
     * Expected cell backgrounds. The tests compare them as hex strings, so a mismatch reads as a
     * colour code; an unmarked cell gives 0.
     */
    static final int TODAY = Color.parseColor("#0927ed");
    static final int PRESENT = Color.parseColor("#188946");
    static final int ABSENT = Color.parseColor("#b72929");

    /** Days of month that attendance.php lists for the id. */
    static Set<Integer> presentDays(String id, YearMonth month) throws Exception {
        // Each returned row must carry testDate in ISO form (yyyy-MM-dd), because LocalDate.parse
        // throws on any other form.
        JSONArray rows = get("http://institute-portal.example/webservices/attendance.php?no=" + id);
        // A TreeSet keeps the days sorted and drops duplicates, so two rows on the same date count
        // once.
        Set<Integer> days = new TreeSet<>();
        for (int i = 0; i < rows.length(); i++) {
            LocalDate d = LocalDate.parse(rows.getJSONObject(i).getString("testDate"));
            // Rows from other months are skipped, so a row from the month before adds nothing to
            // this month's set.
            if (YearMonth.from(d).equals(month)) days.add(d.getDayOfMonth());
        }
        return days;
    }

    /** Colour a month page gives a day cell (0: unmarked). */
    static int mark(MCalendarView calendar, int page, int day) {
        // The page is found by a tag equal to its index, so the calendar must already have built
        // that page.
        ViewGroup weeks = calendar.findViewWithTag(page);
        for (int w = 0; w < weeks.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(w);
            for (int c = 0; c < week.getChildCount(); c++) {
                View cell = week.getChildAt(c);
                // Cells without a DateData tag are skipped; the first cell in row order whose day
                // matches wins.
                if (cell.getTag() instanceof DateData && ((DateData) cell.getTag()).getDay() == day) return background(cell);
            }
        }
        // Fails the test instead of reporting the day as unmarked.
        throw new AssertionError("no cell for day " + day + " on page " + page);
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Before today: present days green, the others red, counted; today blue and not counted; later days unmarked. */
    @Test
    public void currentMonthMarksAndCounts() throws Exception {
        // Only days before today are counted, so today and later days are removed from the
        // expected set. On the 10th, presence on the 10th or 12th is dropped, and days 1 to 9
        // decide the counts.
        LocalDate today = LocalDate.now();
        int d = today.getDayOfMonth();
        Set<Integer> present = presentDays("1001", YearMonth.from(today));
        present.removeIf(day -> day >= d);

        Activity a = open("Attendance Calendar", "1001");
        // A filled present count shows the attendance data has loaded; the layout pass follows
        // before any cell is read.
        waitUntil("counts", () -> text(a, R.id.present).length() > 0);
        layout(a);
        MCalendarView calendar = a.findViewById(R.id.calendar);
        // The current item is this month's page.
        int page = calendar.getCurrentItem();
        for (int day = 1; day <= today.lengthOfMonth(); day++) {
            // A later day is unmarked, today is TODAY, an earlier listed day is PRESENT and any
            // other earlier day is ABSENT. With d = 10 and present {3}, day 3 is PRESENT, 4
            // ABSENT, 10 TODAY and 11 unmarked.
            int want = day > d ? 0 : day == d ? TODAY : present.contains(day) ? PRESENT : ABSENT;
            assertEquals("day " + day, Integer.toHexString(want), Integer.toHexString(mark(calendar, page, day)));
        }
        assertEquals(" Present (" + present.size() + ")", text(a, R.id.present));
        // Absent counts the d - 1 days before today that are not present, so d = 10 with three
        // present days gives Absent (6).
        assertEquals(" Absent (" + (d - 1 - present.size()) + ")", text(a, R.id.absent));
        // The date field shows only the day of month, with no padding.
        assertEquals(String.valueOf(d), text(a, R.id.date));
    }

    @Test
    public void previousMonthPageRefetchesAndMarks() throws Exception {
        YearMonth previous = YearMonth.now().minusMonths(1);
        Set<Integer> present = presentDays("1001", previous);
        // Without presence seeded for last month, the green checks below would pass with nothing
        // to check.
        assertFalse("seed: 1001 was present last month", present.isEmpty());

        Activity a = open("Attendance Calendar", "1001");
        waitUntil("counts", () -> text(a, R.id.present).length() > 0);
        layout(a);
        MCalendarView calendar = a.findViewById(R.id.calendar);
        // The page before the current item is last month's. None of its present days may be
        // PRESENT before the switch, which shows the marking comes only after paging there.
        int page = calendar.getCurrentItem() - 1;
        for (int day : present) assertTrue(mark(calendar, page, day) != PRESENT);

        calendar.setCurrentItem(page);
        // Midnight of the first day in the system zone gives SimpleDateFormat a Date. The year
        // field must read as year, dash, then the short month name in the default locale.
        Date first = Date.from(previous.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
        assertEquals(previous.getYear() + "-" + new SimpleDateFormat("MMM").format(first), text(a, R.id.year));
        // Marks arrive after a fetch, so the check repeats, laying out again each time, until
        // every present day is PRESENT or the wait runs out.
        waitUntil("last month's present days green", () -> {
            layout(a);
            for (int day : present) if (mark(calendar, page, day) != PRESENT) return false;
            return true;
        });
    }
}

/*
 * Robolectric tests of the staff screens. Each test opens an activity with a staff or class id in
 * the NO extra, waits for its table or list to fill from the web service, then checks cell text
 * and the screens it starts. Before each test, year_id 1 is stored in the testapp preferences. The
 * last test posts a remark as staff, then opens the student's homework remark screen and waits for
 * it to appear there.
 */
package com.jaltevel.SudhirClasses;

import static com.jaltevel.SudhirClasses.TestSupport.texts;
import static com.jaltevel.SudhirClasses.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.Fragments.HomeworkRemark;
import com.jaltevel.SudhirClasses.StaffModule.AddMarkScore;
import com.jaltevel.SudhirClasses.StaffModule.AddNewTest;
import com.jaltevel.SudhirClasses.StaffModule.StaffTimetable;
import com.jaltevel.SudhirClasses.StaffModule.StudentHomeworkRemark;
import com.jaltevel.SudhirClasses.StaffModule.TestTimetable;
import com.jaltevel.SudhirClasses.Views.FirstPage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The staff screens against the stand-in (stubs/). */
@RunWith(RobolectricTestRunner.class)
public class StaffScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void year() {
        // commit writes at once, so the value is in place before any screen opens.
        app.getSharedPreferences("testapp", 0).edit().putString("year_id", "1").commit();
    }

    private <T extends Activity> T open(Class<T> screen, String no) {
        // setup takes the activity through create, start and resume, so its loading has begun
        // before the test waits.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("NO", no)).setup().get();
    }

    private static TableLayout filledTable(Activity a) throws Exception {
        final TableLayout t = (TableLayout) a.findViewById(R.id.table);
        // Row 0 is the header, so a second child means data rows have arrived.
        waitUntil("table rows", () -> t.getChildCount() > 1);
        return t;
    }

    /**
     * Rows and columns count from 0, and row 0 is the header.
     */
    private static String cell(TableLayout t, int row, int col) {
        return ((TextView) ((TableRow) t.getChildAt(row)).getChildAt(col)).getText().toString();
    }

    @Test
    public void staffTimetableShowsThePeriodsOfTheStaffId() throws Exception {
        TableLayout t = filledTable(open(StaffTimetable.class, "501"));
        // Staff 501 expects a header and two periods; staff 502 below expects a header and one
        // period.
        assertEquals(3, t.getChildCount());
        assertEquals("MATHEMATICS", cell(t, 1, 5));
        assertEquals("10:00 AM TO 11:00 AM", cell(t, 1, 6));
        assertEquals("SCIENCE", cell(t, 2, 5));

        TableLayout other = filledTable(open(StaffTimetable.class, "502"));
        assertEquals(2, other.getChildCount());
        assertEquals("ENGLISH", cell(other, 1, 5));
    }

    @Test
    public void testScheduleOpensAddScoreAndNewTest() throws Exception {
        TestTimetable schedule = open(TestTimetable.class, "501");
        TableLayout t = filledTable(schedule);
        assertEquals("1", cell(t, 1, 0));
        assertEquals("ALGEBRA", cell(t, 1, 7));
        // No row of staff 501's schedule may show ENGLISH in the subject column.
        for (int r = 1; r < t.getChildCount(); r++) {
            assertTrue(!cell(t, r, 5).equals("ENGLISH"));
        }
        TableRow second = (TableRow) t.getChildAt(2);
        ((Button) second.getChildAt(second.getChildCount() - 1)).performClick();
        Intent score = shadowOf(app).getNextStartedActivity();
        assertEquals(AddMarkScore.class.getName(), score.getComponent().getClassName());
        assertEquals(cell(t, 2, 0), score.getStringExtra("test_no"));

        schedule.findViewById(R.id.new_test).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(AddNewTest.class.getName(), add.getComponent().getClassName());
        assertEquals("501", add.getStringExtra("NO"));
    }

    @Test
    public void homeworkRemarkIsPostedAndShownToTheStudent() throws Exception {
        final RecyclerView list = (RecyclerView) open(StudentHomeworkRemark.class, "1").findViewById(R.id.q_paper);
        // The list must show exactly two students once loaded.
        waitUntil("students", () -> list.getChildCount() == 2);
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.contains("Asha Patil") && rows.contains("11") && rows.contains("Rahul Shinde"));

        list.getChildAt(0).findViewById(R.id.add_remark).performClick();
        // The latest popup is the one opened by the first row's add_remark button.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View add = popup.getContentView().findViewById(R.id.add);
        // An empty remark is refused with a toast, and the popup must stay open.
        add.performClick();
        assertEquals("Please add remark", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        // The nano time makes each run's remark unique, so a remark saved by an earlier run cannot
        // pass the final check.
        final String remark = "Neat work " + System.nanoTime();
        ((EditText) popup.getContentView().findViewById(R.id.remark)).setText(remark);
        add.performClick();
        // Saving finishes later, so the test waits for the success toast.
        waitUntil("remark saved", () -> "Add Remark successfully.".equals(ShadowToast.getTextOfLatestToast()));

        // The student's view is FirstPage.Host, given the fragment class name and student id 1001
        // as extras.
        Intent intent = new Intent(app, FirstPage.Host.class)
                .putExtra("fragment", HomeworkRemark.class.getName()).putExtra("NO", "1001");
        final Activity student = Robolectric.buildActivity(FirstPage.Host.class, intent).setup().get();
        waitUntil("remark shown", () -> texts(student.getWindow().getDecorView()).contains("Remark:-" + remark));
    }
}

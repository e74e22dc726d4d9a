/*
 * Robolectric tests that operate the staff forms through their views and then check the results by
 * reading the web services directly over HTTP. addTest fills the new-test form, first proves that
 * an incomplete submit is refused and stores nothing, then submits and returns the new test's
 * number. Both tests build on it: one finds the test in the schedule, the other enters marks for
 * each listed student. Descriptions include System.nanoTime, so rows left by earlier runs cannot
 * satisfy the checks.
 */
package com.jaltevel.SudhirClasses;

import static com.jaltevel.SudhirClasses.TestSupport.texts;
import static com.jaltevel.SudhirClasses.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.jaltevel.SudhirClasses.StaffModule.AddMarkScore;
import com.jaltevel.SudhirClasses.StaffModule.AddNewTest;
import com.jaltevel.SudhirClasses.StaffModule.TestTimetable;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The new test form and the marks entry, against the stand-in in stubs/ (bash stubs/start). */
@RunWith(RobolectricTestRunner.class)
public class AddTestAndMarksTest {

    /**
     * Runs before each test, so every screen built here finds year_id "1" in the testapp
     * preferences.
     */
    @Before
    public void year() {
        RuntimeEnvironment.getApplication().getSharedPreferences("testapp", 0).edit().putString("year_id", "1").commit();
    }

    /**
     * Blocks until the whole body is read, parses it as one JSON object and returns its "result"
     * array. try-with-resources closes the stream.
     */
    static JSONArray get(String url) throws Exception {
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("result");
        }
    }

    static JSONArray tests() throws Exception {
        return get("http://school-portal.example/webservices-staff/Test-Timetable.php?staff_id=501&&year_id=1");
    }

    static JSONArray marks(String student) throws Exception {
        return get("http://portal.example/webservices/TestMarks.php?no=" + student);
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so its views exist
     * when this returns.
     */
    static <T extends Activity> T open(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks the form's submit button, then waits until the latest toast has exactly the given
     * text.
     */
    static void click(Activity a, String toast) throws Exception {
        a.findViewById(R.id.submit).performClick();
        waitUntil("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Submit is refused with the toast and nothing is sent (no reply toast follows). */
    static void refused(Activity a, String toast) throws Exception {
        // The toast count is taken before clicking so the check below can require exactly one new
        // toast.
        int shown = ShadowToast.shownToastCount();
        click(a, toast);
        // The sleep gives any request the click started time to answer. Idling the main looper
        // then delivers its callbacks, so a reply toast would be counted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
    }

    /** Adds a test for 501's first subject through the form; returns its test_number. */
    static String addTest(String desc) throws Exception {
        AddNewTest form = open(AddNewTest.class, "NO", "501");
        Spinner subject = form.findViewById(R.id.subject);
        // The form is ready once the spinner holds two entries, and the selected one must be the
        // first subject's label.
        waitUntil("subjects", () -> subject.getCount() == 2);
        assertEquals("State Board / English / 10th / Mathematics", subject.getSelectedItem());
        type(form, R.id.date, "2030-05-20");
        type(form, R.id.max_marks, "50");
        type(form, R.id.cut_off, "20");
        type(form, R.id.chapter_no, "7");

        // Rows are counted before the refused submit to prove that no test was stored.
        int before = tests().length();
        // The description is still empty at this point, which is why the form refuses the submit.
        refused(form, "Please fill all fields");
        assertEquals(before, tests().length());

        type(form, R.id.desc, desc);
        click(form, "Test added successfully");
        assertTrue(form.isFinishing());
        JSONArray all = tests();
        // The new test is taken to be the last row the service returns.
        JSONObject added = all.getJSONObject(all.length() - 1);
        assertEquals(desc, added.getString("chapter_description"));
        assertEquals("Mathematics", added.getString("sub_name"));
        return added.getString("test_number");
    }

    @Test
    public void newTestShowsInSchedule() throws Exception {
        String desc = "Chapter " + System.nanoTime();
        addTest(desc);
        TestTimetable schedule = open(TestTimetable.class, "NO", "501");
        // The schedule shows descriptions in upper case, so the check compares against
        // desc.toUpperCase().
        waitUntil("new row", () -> texts(schedule.findViewById(R.id.table)).contains(desc.toUpperCase()));
    }

    @Test
    public void marksAreSavedForEveryStudent() throws Exception {
        String test = addTest("Marks " + System.nanoTime());
        // This screen takes the test number under "test_no", not under "NO".
        AddMarkScore score = open(AddMarkScore.class, "test_no", test);
        ViewGroup list = score.findViewById(R.id.students);
        waitUntil("students", () -> list.getChildCount() == 2);
        assertEquals("11   Asha Patil", texts(list.getChildAt(0)).get(0));
        assertEquals("12   Rahul Shinde", texts(list.getChildAt(1)).get(0));
        // In each student row, the second child is the marks input.
        EditText asha = (EditText) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        EditText rahul = (EditText) ((ViewGroup) list.getChildAt(1)).getChildAt(1);
        assertEquals("Marks or A", asha.getHint().toString());

        // Only one of the two students gets a mark, so the submit must be refused and student
        // 1001's row count must stay the same.
        int before = marks("1001").length();
        asha.setText("37");
        refused(score, "Please enter marks for every student");
        assertEquals(before, marks("1001").length());

        // "A" is accepted in place of a number, as the hint "Marks or A" says.
        rahul.setText("A");
        click(score, "Marks saved successfully");
        assertTrue(score.isFinishing());
        JSONArray m1 = marks("1001"), m2 = marks("1002");
        // Exactly one new mark row for 1001 proves that a single submit stored it once.
        assertEquals(before + 1, m1.length());
        assertEquals("37", m1.getJSONObject(m1.length() - 1).getString("STAMT4"));
        assertEquals("A", m2.getJSONObject(m2.length() - 1).getString("STAMT4"));
        // The test date typed in addTest comes back alongside the mark.
        assertEquals("2030-05-20", m2.getJSONObject(m2.length() - 1).getString("STAMT1"));
    }
}

/*
 * Robolectric tests for the admin activity: opening every drawer entry, back-key and options-menu
 * behaviour, daily attendance, and the colours in the academic report. JUnit builds a new instance
 * for each test method, so field a always starts as a fresh activity; backAndMenu replaces it
 * partway through. click finds a drawer child by its label, clicks it and advances the clock so
 * the drawer closes, then returns the group label, which names the fragment subpackage. Screens
 * that load from the network are polled with waitUntil, and their rows are matched by content, not
 * position.
 */
package com.jaltevel.SudhirClasses;

import static com.jaltevel.SudhirClasses.TestSupport.texts;
import static com.jaltevel.SudhirClasses.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.*;

import com.jaltevel.SudhirClasses.Adapters.AddAttendanceAdapter;
import com.jaltevel.SudhirClasses.AdminModule.AdminDashboard;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The admin drawer and menu, daily attendance and the academic report (stubs/ must be up). */
@RunWith(RobolectricTestRunner.class)
public class AdminDashboardTest {
    /** label=fragment class (default: label without spaces) in the group's package. */
    static final String SCREENS = "Enquiries,Admission,Staff Details,Fees,Attendance,Test/Exam=TestExam,Attendance Report,"
            + "Total Collection Report=CollectionReport,Student Academic Report=StudAcademicReport,"
            + "Student Login Details=StudLoginDetails,Counseller Master,Board Master,Medium Master,Class Master,"
            + "Batch Master,Subject Master,Default Fee Master=DefaultFee,Template Master,Expense Master,Holiday Master,"
            + "User Master,Timetable,Student Homework=StudHomework,Student Daily Attendance=DailyAttendance,"
            + "Student Admission List=StudAddmissionList,Send Message,Student Notification=StudNotification,"
            + "Upload Question Paper,Change Password";
    /**
     * Each group label with spaces removed becomes a subpackage under this prefix.
     */
    static final String PKG = "com.jaltevel.SudhirClasses.AdminModule.Fragments.";

    /**
     * The initializer runs once per test method because JUnit creates a new instance for each one.
     */
    AdminDashboard a = start();

    static AdminDashboard start() {
        // year_id is stored before the activity is built, so anything read during creation already
        // sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("testapp", 0).edit().putString("year_id", "1").commit();
        return Robolectric.buildActivity(AdminDashboard.class).setup().get();
    }

    DrawerLayout drawer() {
        return (DrawerLayout) a.findViewById(R.id.drawer_layout);
    }

    Fragment shown() {
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Child items are compared to the label with equals, so a label must match the drawer text
     * exactly.
     */
    String click(String label) {
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.left_drawer);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                if (ad.getChild(g, c).equals(label)) {
                    // The drawer opens without animation, so the item click happens while it is
                    // open. The close that follows slides, and settle finishes that slide.
                    drawer().openDrawer(Gravity.START, false);
                    // The group is expanded first so that its child has a row in the flattened
                    // list.
                    list.expandGroup(g);
                    // getFlatListPosition turns the packed (group, child) pair into the row index
                    // of the expanded list, and performItemClick acts on that row.
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                    settle();
                    return (String) ad.getGroup(g);
                }
            }
        }
        throw new AssertionError("no drawer item " + label);
    }

    /** Advances the clock so layout runs and the drawer's slide (driven by computeScroll) ends. */
    void settle() {
        // Forty rounds of 50 ms cover two seconds of simulated time.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer().computeScroll();
        }
    }

    @Test
    public void drawerOpensEachScreen() {
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.left_drawer);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        String groups = "";
        for (int g = 0; g < ad.getGroupCount(); g++) groups += ad.getGroup(g) + ",";
        assertEquals("Dashboard,Quick Links,Masters,Timetable,Data Management,", groups);
        // Group 0 has no children, so it can only be opened by clicking its header.
        assertEquals(0, ad.getChildrenCount(0));
        assertEquals(PKG + "Dashboard", shown().getClass().getName());

        for (String pair : SCREENS.split(",")) {
            // "Test/Exam=TestExam" gives label "Test/Exam" and class "TestExam", with substring
            // skipping the "=". "Board Master" has no "=", so its class is "BoardMaster".
            String label = pair.split("=")[0], cls = pair.contains("=") ? pair.substring(label.length() + 1) : label.replace(" ", "");
            String group = click(label);
            // A child of the "Data Management" group, for example, must resolve to PKG +
            // "DataManagement." + cls.
            assertEquals(PKG + group.replace(" ", "") + "." + cls, shown().getClass().getName());
            // A LabelFragment must show exactly one text: its own drawer label.
            if (shown() instanceof LabelFragment) assertEquals(Arrays.asList(label), texts(shown().getView()));
            assertFalse(label, drawer().isDrawerOpen(Gravity.START));
        }

        drawer().openDrawer(Gravity.START, false);
        // Flat position 0 is the Dashboard group header, and clicking it shows the Dashboard
        // screen.
        list.performItemClick(null, 0, 0);
        settle();
        assertEquals(Arrays.asList("Dashboard"), texts(shown().getView()));
        assertFalse(drawer().isDrawerOpen(Gravity.START));
    }

    /**
     * The dialog's texts are read before the button is pressed. Idling the looper then lets the
     * button's click handler run, and the texts are returned so callers can check the message.
     */
    static String answer(int button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String texts = texts(d.getWindow().getDecorView()).toString();
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    String started() {
        // getNextStartedActivity consumes the intent, so each call returns the next start that has
        // not been checked yet.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void backAndMenu() {
        drawer().openDrawer(Gravity.START, false);
        // With the drawer open, the first back press only closes it and shows no dialog.
        a.onBackPressed();
        settle();
        assertFalse(drawer().isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());
        // The second back press asks for confirmation. The negative button keeps the activity, and
        // a later positive answer finishes it.
        a.onBackPressed();
        assertTrue(answer(AlertDialog.BUTTON_NEGATIVE).contains("Are you sure to Exit?"));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());

        // The old activity is finishing, so a new one is built; start stores year_id again.
        a = start();
        shadowOf(a).clickMenuItem(R.id.contact_no);
        // Replacing "Fragments." in PKG gives the AdminModule.Main2Activity class name.
        assertEquals(PKG.replace("Fragments.", "Main2Activity"), started());
        shadowOf(a).clickMenuItem(R.id.about_us);
        assertEquals(PKG.replace("Fragments.", "AddAboutUs"), started());

        SharedPreferences prefs = a.getSharedPreferences("testapp", 0), note = a.getSharedPreferences("notification", 0);
        // The notification file is given a value so the test can check that logout empties it too.
        note.edit().putString("count", "3").commit();
        shadowOf(a).clickMenuItem(R.id.logout);
        assertTrue(answer(AlertDialog.BUTTON_NEGATIVE).contains("Are you sure to Logout?"));
        assertFalse(a.isFinishing());
        assertEquals("1", prefs.getString("year_id", null));
        shadowOf(a).clickMenuItem(R.id.logout);
        answer(AlertDialog.BUTTON_POSITIVE);
        // A confirmed logout empties both preference files and then starts FirstPage.
        assertTrue(prefs.getAll().isEmpty() && note.getAll().isEmpty());
        assertEquals("com.jaltevel.SudhirClasses.Views.FirstPage", started());
        assertTrue(a.isFinishing());
    }

    /** Waits for an adapter other than old, then lets the rows lay out. */
    void waitForRows(final RecyclerView rv, final Object old) throws Exception {
        waitUntil("rows", new Callable<Boolean>() {
            public Boolean call() {
                // The adapter must differ from old, so a reload after a new query is detected
                // instead of matching the previous adapter.
                return rv.getAdapter() != null && rv.getAdapter() != old;
            }
        });
        // RecyclerView creates its child rows only during layout, so the clock is advanced before
        // rows are read.
        settle();
    }

    /**
     * Returns the first row whose texts include every wanted string, and fails if no row does.
     */
    static View row(RecyclerView rv, String... want) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).containsAll(Arrays.asList(want))) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + Arrays.asList(want));
    }

    static String attendance(String id) throws Exception {
        // The "\\A" delimiter makes Scanner return the whole body as a single token.
        return new Scanner(new URL("http://institute-portal.example/webservices/attendance.php?no=" + id).openStream()).useDelimiter("\\A").next();
    }

    @Test
    public void dailyAttendancePostsPresentStudents() throws Exception {
        click("Student Daily Attendance");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.student_list);
        waitForRows(rv, null);
        assertEquals(3, rv.getChildCount());
        row(rv, "1002", "12", "Rahul Shinde");
        View absent = row(rv, "1003");
        // Checking A and then P leaves A unchecked, so the two boxes exclude each other.
        absent.findViewById(R.id.a).performClick();
        absent.findViewById(R.id.p).performClick(); // corrected to present
        assertFalse(((CheckBox) absent.findViewById(R.id.a)).isChecked());
        // With every student present, the static list holds all three ids in row order.
        assertEquals(Arrays.asList("1001", "1002", "1003"), AddAttendanceAdapter.getAttendanceList());
        absent.findViewById(R.id.a).performClick();
        assertFalse(((CheckBox) absent.findViewById(R.id.p)).isChecked());
        // the absent row's view rebound to 1001 and back, as in scrolling
        RecyclerView.Adapter ad = rv.getAdapter();
        // Binding the holder to position 0 shows that student's unchecked A box. Binding it back
        // to position 2 shows A checked again, so the state follows the student, not the view.
        ad.onBindViewHolder(rv.getChildViewHolder(absent), 0);
        assertFalse(((CheckBox) absent.findViewById(R.id.a)).isChecked());
        ad.onBindViewHolder(rv.getChildViewHolder(absent), 2);
        assertTrue(((CheckBox) absent.findViewById(R.id.a)).isChecked());
        assertEquals(Arrays.asList("1001", "1002"), AddAttendanceAdapter.getAttendanceList());

        // Locale.US keeps the formatted date in ASCII digits whatever the device's default locale
        // is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // If 1003 already has today's date from an earlier run, its absence cannot be checked, so
        // the final assertion is skipped.
        boolean absentHadToday = attendance("1003").contains(today); // the stand-in keeps state
        a.findViewById(R.id.submit).performClick();
        waitUntil("saved toast", new Callable<Boolean>() {
            public Boolean call() {
                return "Attendance saved successfully".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(attendance("1001").contains(today));
        assertTrue(attendance("1002").contains(today));
        if (!absentHadToday) assertFalse(attendance("1003").contains(today));
    }

    @Test
    public void academicReportMarksByCutOff() throws Exception {
        click("Student Academic Report");
        TextView id = (TextView) a.findViewById(R.id.student_id);
        // With the id field empty, a toast appears right away instead of a report.
        a.findViewById(R.id.show).performClick();
        assertEquals("Please enter an id", ShadowToast.getTextOfLatestToast());

        RecyclerView rv = (RecyclerView) a.findViewById(R.id.test_marks);
        id.setText("1002");
        a.findViewById(R.id.show).performClick();
        waitForRows(rv, null); // other suites may add tests, so rows are found by content
        TextView maths = (TextView) row(rv, "Mathematics", "18").findViewById(R.id.o_marks);
        TextView science = (TextView) row(rv, "Science", "30").findViewById(R.id.o_marks);
        // These are ARGB ints: opaque red for the Mathematics mark of 18, opaque black for the
        // Science mark of 30.
        assertEquals(0xffff0000, maths.getCurrentTextColor());
        assertEquals(0xff000000, science.getCurrentTextColor());

        id.setText("1001");
        a.findViewById(R.id.show).performClick();
        // Passing the current adapter makes the wait end only once the second student's adapter
        // replaces it.
        waitForRows(rv, rv.getAdapter());
        row(rv, "Mathematics", "42");
        // The Science row shows 0, is coloured red, and has its presenty view visible.
        View absent = row(rv, "Science", "0");
        assertEquals(0xffff0000, ((TextView) absent.findViewById(R.id.o_marks)).getCurrentTextColor());
        assertEquals(View.VISIBLE, absent.findViewById(R.id.presenty).getVisibility());
    }
}

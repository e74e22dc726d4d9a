package com.jaltevel.SudhirClasses;

import static com.jaltevel.SudhirClasses.TestSupport.texts;
import static com.jaltevel.SudhirClasses.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.Adapters.AddAttendanceAdapter;
import com.jaltevel.SudhirClasses.AdminModule.AdminDashboard;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.LabelFragment;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Admin dashboard: drawer navigation, back/menu prompts, daily attendance and academic report. */
@RunWith(RobolectricTestRunner.class)
public class AdminDashboardTest {

    /** Every drawer child label and the fragment (under AdminModule.Fragments.) it opens. */
    private static final String SCREENS = "Enquiries=QuickLinks.Enquiries,Admission=QuickLinks.Admission,"
            + "Staff Details=QuickLinks.StaffDetails,Fees=QuickLinks.Fees,Attendance=QuickLinks.Attendance,"
            + "Test/Exam=QuickLinks.TestExam,Attendance Report=QuickLinks.AttendanceReport,"
            + "Total Collection Report=QuickLinks.CollectionReport,Student Academic Report=QuickLinks.StudAcademicReport,"
            + "Student Login Details=QuickLinks.StudLoginDetails,Counseller Master=Masters.CounsellerMaster,"
            + "Board Master=Masters.BoardMaster,Medium Master=Masters.MediumMaster,Class Master=Masters.ClassMaster,"
            + "Batch Master=Masters.BatchMaster,Subject Master=Masters.SubjectMaster,Default Fee Master=Masters.DefaultFee,"
            + "Template Master=Masters.TemplateMaster,Expense Master=Masters.ExpenseMaster,"
            + "Holiday Master=Masters.HolidayMaster,User Master=Masters.UserMaster,Timetable=Timetable.Timetable,"
            + "Student Homework=DataManagement.StudHomework,Student Daily Attendance=DataManagement.DailyAttendance,"
            + "Student Admission List=DataManagement.StudAddmissionList,Send Message=DataManagement.SendMessage,"
            + "Student Notification=DataManagement.StudNotification,"
            + "Upload Question Paper=DataManagement.UploadQuestionPaper,Change Password=";

    private AdminDashboard start() {
        return Robolectric.buildActivity(AdminDashboard.class).setup().get();
    }

    private static Fragment shown(AdminDashboard a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static DrawerLayout drawer(AdminDashboard a) {
        return (DrawerLayout) a.findViewById(R.id.drawer_layout);
    }

    /** Opens the drawer, expands the label's group and clicks the label; false if no such label. */
    private static boolean click(AdminDashboard a, String label) {
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.left_drawer);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                if (ad.getChild(g, c).equals(label)) {
                    drawer(a).openDrawer(GravityCompat.START, false);
                    list.expandGroup(g);
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                    settle();
                    return true;
                }
            }
        }
        return false;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void drawerOpensEachScreenAndClosesItself() {
        AdminDashboard a = start();
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.left_drawer);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        String[] groups = new String[ad.getGroupCount()];
        for (int g = 0; g < groups.length; g++) groups[g] = (String) ad.getGroup(g);
        assertEquals(Arrays.asList("Dashboard", "Quick Links", "Masters", "Timetable", "Data Management"), Arrays.asList(groups));
        assertEquals(0, ad.getChildrenCount(0));
        assertEquals("Dashboard", shown(a).getClass().getSimpleName());

        for (String pair : SCREENS.split(",")) {
            String label = pair.split("=")[0], cls = pair.endsWith("=") ? null : pair.split("=")[1];
            Fragment before = shown(a);
            assertTrue(label, click(a, label));
            Fragment f = shown(a);
            if (cls == null) {
                assertSame(label, before, f);
                continue;
            }
            assertEquals(label, "com.jaltevel.SudhirClasses.AdminModule.Fragments." + cls, f.getClass().getName());
            if (f instanceof LabelFragment) assertTrue(label, texts(f.getView()).contains(label));
            assertFalse(label, drawer(a).isDrawerOpen(GravityCompat.START));
        }

        drawer(a).openDrawer(GravityCompat.START, false);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
        settle();
        assertEquals("Dashboard", shown(a).getClass().getSimpleName());
        assertTrue(texts(shown(a).getView()).contains("Dashboard"));
        assertFalse(drawer(a).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backAndMenuPrompts() {
        AdminDashboard a = start();
        drawer(a).openDrawer(GravityCompat.START, false);
        a.onBackPressed();
        settle();
        assertFalse(drawer(a).isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        a.onBackPressed();
        assertTrue(texts(answer(DialogInterface.BUTTON_NEGATIVE)).contains("Are you sure to Exit?"));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());

        a = start();
        shadowOf(a).clickMenuItem(R.id.contact_no);
        assertEquals("com.jaltevel.SudhirClasses.AdminModule.Main2Activity", started(a));
        shadowOf(a).clickMenuItem(R.id.about_us);
        assertEquals("com.jaltevel.SudhirClasses.AdminModule.AddAboutUs", started(a));

        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences testapp = app.getSharedPreferences("testapp", 0), note = app.getSharedPreferences("notification", 0);
        testapp.edit().putString("username", "admin").putString("year_id", "1").commit();
        note.edit().putString("count", "3").commit();
        shadowOf(a).clickMenuItem(R.id.logout);
        assertTrue(texts(answer(DialogInterface.BUTTON_NEGATIVE)).contains("Are you sure to Logout?"));
        assertFalse(a.isFinishing());
        assertEquals("admin", testapp.getString("username", null));
        shadowOf(a).clickMenuItem(R.id.logout);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(testapp.getAll().isEmpty() && note.getAll().isEmpty());
        assertEquals("com.jaltevel.SudhirClasses.Views.FirstPage", started(a));
        assertTrue(a.isFinishing());
    }

    /** Clicks a button of the latest dialog; returns the dialog's view for its texts. */
    private static View answer(int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        View root = d.getWindow().getDecorView();
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    private static String started(AdminDashboard a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static View row(RecyclerView rv, int id, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (((TextView) v.findViewById(id)).getText().toString().equals(text)) return v;
        }
        return null;
    }

    private static String get(String url) throws Exception {
        Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    private static String attendance(String id) throws Exception {
        return get("http://institute-portal.example/webservices/attendance.php?no=" + id);
    }

    @Test
    public void dailyAttendancePostsPresentStudents() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("testapp", 0).edit().putString("year_id", "1").commit();
        AdminDashboard a = start();
        assertTrue(click(a, "Student Daily Attendance"));
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.student_list);
        waitUntil("3 students", new Callable<Boolean>() {
            public Boolean call() {
                return rv.getChildCount() == 3;
            }
        });
        assertEquals("Rahul Shinde", ((TextView) row(rv, R.id.inq_id, "1002").findViewById(R.id.name)).getText().toString());
        row(rv, R.id.inq_id, "1003").findViewById(R.id.a).performClick();
        assertEquals(Arrays.asList("1001", "1002"), AddAttendanceAdapter.getAttendanceList());

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        boolean absentHadToday = attendance("1003").contains(today);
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
    public void academicReportShowsMarksByCutOff() throws Exception {
        AdminDashboard a = start();
        assertTrue(click(a, "Student Academic Report"));
        TextView id = (TextView) a.findViewById(R.id.student_id);
        a.findViewById(R.id.show).performClick();
        assertEquals("Please enter an id", ShadowToast.getTextOfLatestToast());

        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.test_marks);
        id.setText("1002");
        a.findViewById(R.id.show).performClick();
        waitUntil("1002 marks", new Callable<Boolean>() {
            public Boolean call() {
                return rv.getChildCount() == 2;
            }
        });
        TextView maths = (TextView) row(rv, R.id.txtname, "Mathematics").findViewById(R.id.o_marks);
        TextView science = (TextView) row(rv, R.id.txtname, "Science").findViewById(R.id.o_marks);
        assertEquals("18", maths.getText().toString());
        assertEquals(0xffff0000, maths.getCurrentTextColor());
        assertEquals("30", science.getText().toString());
        assertEquals(0xff000000, science.getCurrentTextColor());

        id.setText("1001");
        a.findViewById(R.id.show).performClick();
        waitUntil("1001 marks", new Callable<Boolean>() {
            public Boolean call() {
                View m = row(rv, R.id.txtname, "Mathematics");
                return m != null && ((TextView) m.findViewById(R.id.o_marks)).getText().toString().equals("42");
            }
        });
        View sci = row(rv, R.id.txtname, "Science");
        TextView absent = (TextView) sci.findViewById(R.id.o_marks);
        assertEquals("0", absent.getText().toString());
        assertEquals(0xffff0000, absent.getCurrentTextColor());
        assertEquals(View.VISIBLE, sci.findViewById(R.id.presenty).getVisibility());
    }
}

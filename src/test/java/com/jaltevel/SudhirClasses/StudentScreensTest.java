/*
 * Drives the student screens end to end under Robolectric: each test types an id into FirstPage,
 * picks a screen from its list, builds the activity that item starts, then checks what the views
 * show. Expected values come either from fixed seed values or from the same web service read
 * directly through get, so the screen and the test see one source. Helpers lay the window out at
 * phone size so lists make their child rows, flatten those rows to texts, sample a drawn image's
 * colour and read the latest toast. Some tests call offline after their online visits, so every
 * later open in that test finds no active network and must fall back to cached or stored data.
 */
package com.jaltevel.SudhirClasses;

import static com.jaltevel.SudhirClasses.TestSupport.texts;
import static com.jaltevel.SudhirClasses.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.Adapters.HomeworkHistoryAdapter;
import com.jaltevel.SudhirClasses.Fragments.ProfileFragment;
import com.jaltevel.SudhirClasses.Pojo.Config1;
import com.jaltevel.SudhirClasses.StaffModule.Staff_homework_onclick;
import com.jaltevel.SudhirClasses.Views.AboutInstitute;
import com.jaltevel.SudhirClasses.Views.Attendance1;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The student screens opened from FirstPage against the stand-ins (bash stubs/start). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudentScreensTest {
    /**
     * Base of the web service URLs that several tests read through get; the attendance tests name
     * their service in full instead.
     */
    static final String WS = "http://tuition-app.example/webservices/";

    /**
     * Returns the "result" array of the JSON object the URL replies with; a body that is not JSON,
     * or has no such key, throws, so a test fails instead of comparing against nothing.
     */
    static JSONArray get(String url) throws Exception {
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("result");
        }
    }

    /**
     * For tests that need only the built activity and not its controller to drive the lifecycle.
     */
    static Activity open(String screen, String id) throws Exception {
        return start(screen, id).get();
    }

    /** Types id and year 1 into FirstPage, taps the screen's list item and builds what it starts. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> start(String screen, String id) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so FirstPage's fields and list exist before they
        // are filled.
        Activity first = Robolectric.buildActivity(com.jaltevel.SudhirClasses.Views.FirstPage.class).setup().get();
        ((EditText) first.findViewById(R.id.id)).setText(id);
        ((EditText) first.findViewById(R.id.year)).setText("1");
        ListView screens = first.findViewById(R.id.screens);
        // Items are compared with equals, so the label must match the list text exactly, case
        // included.
        int pos = 0;
        while (!screen.equals(screens.getAdapter().getItem(pos))) pos++;
        // No row view is passed; the position doubles as the item id handed to the click listener.
        screens.performItemClick(null, pos, pos);
        // Pops the intent FirstPage just started; loading its class by name lets one helper open
        // any screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Built with that same intent so its extras reach the screen; the controller lets a test
        // pause, stop or destroy it later.
        return Robolectric.buildActivity(type, next).setup();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app's connectivity check sees no network, and this lasts
        // for the rest of the test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Lays the window out at phone size so RecyclerViews and pagers make their children. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give every view a real size; without a measure and layout pass
        // RecyclerViews make no children.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Runs pre-draw listeners as a real frame would; the helper is called over and over inside
        // waitUntil loops, so repeating it must do no harm.
        root.getViewTreeObserver().dispatchOnPreDraw();
    }

    /** Texts of each child row of a list or table, laid out first. */
    static List<List<String>> rows(Activity a, int id) {
        layout(a);
        ViewGroup g = a.findViewById(id);
        List<List<String>> out = new ArrayList<>();
        // For a table the first child is the header row, which is why table sizes below count one
        // more than the data rows.
        for (int i = 0; i < g.getChildCount(); i++) out.add(texts(g.getChildAt(i)));
        return out;
    }

    static int background(View v) {
        Drawable d = v.getBackground();
        // 0 is fully transparent, so a missing or non-colour background never equals the opaque
        // badge colour the tests compare with.
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    /** Whether the centre of the image an ImageView shows has this colour (Glide decodes to RGB 565). */
    static boolean shows(ImageView v, String color) {
        Drawable d = v.getDrawable();
        if (d == null) return false;
        // Drawing into a 16 by 16 bitmap scales any source image to one size, so the centre pixel
        // at 8,8 is always inside it.
        Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        Rect old = d.copyBounds();
        d.setBounds(0, 0, 16, 16);
        d.draw(new Canvas(b));
        // The old bounds are restored so the ImageView's own layout of the drawable is left as it
        // was.
        d.setBounds(old);
        int p = b.getPixel(8, 8), c = Color.parseColor(color);
        // RGB 565 keeps 5 bits of red and blue and 6 of green, so a channel can be up to 7 off
        // after decoding; a difference under 9 accepts that.
        return Math.abs(Color.red(p) - Color.red(c)) < 9 && Math.abs(Color.green(p) - Color.green(c)) < 9
                && Math.abs(Color.blue(p) - Color.blue(c)) < 9;
    }

    static String toast() {
        // Holds the latest toast of the whole test, so a toast from an earlier open stays until a
        // newer one replaces it.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileShowsStudentPhotoAndSubjects() throws Exception {
        Activity a = open("Profile", "1001");
        TextView name = a.findViewById(R.id.s_name);
        GridView grid = a.findViewById(R.id.grid_view);
        ImageView photo = a.findViewById(R.id.profile);
        // The name and the grid are filled from a reply that arrives later, so both are awaited
        // before anything is read.
        waitUntil("profile", () -> "Asha Patil".equals(name.getText().toString()) && grid.getAdapter() != null);
        assertEquals("11", ((TextView) a.findViewById(R.id.s_id)).getText().toString());
        assertEquals("9876500011", ((TextView) a.findViewById(R.id.s_no)).getText().toString());
        assertEquals("2009-04-12", ((TextView) a.findViewById(R.id.s_bday)).getText().toString());
        assertEquals("Female", ((TextView) a.findViewById(R.id.s_gender)).getText().toString());
        List<String> subjects = new ArrayList<>();
        // A null convertView makes the adapter inflate a fresh cell for each item.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) subjects.addAll(texts(grid.getAdapter().getView(i, null, grid)));
        assertEquals(Arrays.asList("Mathematics", "Science", "English"), subjects);
        // uploads/1001.png is a solid #e57373 square
        waitUntil("photo", () -> { layout(a); return shows(photo, "#e57373"); });

        // the view made again, as back from the back stack, lists each subject once and keeps one receiver
        FragmentManager fm = ((FragmentActivity) a).getSupportFragmentManager();
        // The receiver count is taken before the view is made again, to show the new view
        // registers no further receiver.
        Fragment f = fm.getFragments().get(0);
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        // commitNow runs each transaction at once, so the view is torn down before attach builds
        // it anew through onCreateView.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        GridView again = a.findViewById(R.id.grid_view);
        waitUntil("subjects again", () -> again.getAdapter() != null);
        // Three entries and not six means the subject list was rebuilt, not appended to.
        assertEquals(3, again.getAdapter().getCount());
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void profileReplyAfterTheUserLeft() throws Exception {
        ActivityController<? extends Activity> c = start("Profile", "1001");
        ProfileFragment f = (ProfileFragment) ((FragmentActivity) c.get()).getSupportFragmentManager().getFragments().get(0);
        // The activity is destroyed before the reply is handled; the test has no assert and passes
        // only if showJSON throws nothing on a fragment whose screen is gone.
        c.pause().stop().destroy();
        f.showJSON(new JSONObject().put("result", get(Config1.URL + "1001")).toString());
    }

    @Test
    public void newHomeworkRowsOpenTheirFile() throws Exception {
        Activity a = open("New Homework", "1001");
        // Each row is a homework entry; the file path is among its texts.
        waitUntil("rows", () -> rows(a, R.id.q_paper).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("M", "MATHEMATICS", "uploads/homework/hw1.png", "Exercise 3.1"),
                Arrays.asList("S", "SCIENCE", "uploads/homework/hw2.png", "Draw a plant cell")), rows(a, R.id.q_paper));
        ((ViewGroup) a.findViewById(R.id.q_paper)).getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Staff_homework_onclick.class.getName(), next.getComponent().getClassName());
        assertEquals("uploads/homework/hw2.png", next.getStringExtra("listItem"));
    }

    @Test
    public void homeworkRemarkRowsAndStatusBadge() throws Exception {
        // Read before the screen opens, so expected rows follow the seed instead of being copied.
        JSONArray reply = get(WS + "homework-history.php?no=1001");
        Activity a = open("Homework Remark", "1001");
        waitUntil("rows", () -> rows(a, R.id.q_paper).size() == reply.length());
        ViewGroup list = a.findViewById(R.id.q_paper);
        for (int i = 0; i < reply.length(); i++) {
            JSONObject r = reply.getJSONObject(i);
            // The badge shows no letter in this list; description and remark carry the labels the
            // row adds before them.
            assertEquals(Arrays.asList("", r.getString("subject_name").toUpperCase(), r.getString("file_path"),
                    "Description:-" + r.getString("description"), "Remark:-" + r.getString("remark")), texts(list.getChildAt(i)));
            int badge = background(list.getChildAt(i).findViewById(R.id.first_letter));
            // Status "1" marks a remarked homework and gets the green badge; every other status
            // must not.
            if (r.getString("homework_status").equals("1")) assertEquals(Color.parseColor("#409f69"), badge);
            else assertNotEquals(Color.parseColor("#409f69"), badge);
        }
        // Without a status "1" in the seed the green branch above would never run.
        assertTrue("seed: 1001 has a remark on paper 2", reply.toString().contains("\"homework_status\":\"1\""));

        // a view that showed a remarked homework, rebound to one without, as in scrolling
        List<model_qPaper> two = new ArrayList<>();
        for (String status : new String[] {"1", "0"}) {
            model_qPaper m = new model_qPaper();
            m.setName("Maths"); m.setId("hw.png"); m.setDesc("d"); m.setRemark(""); m.setStatus(status);
            two.add(m);
        }
        // One holder bound first to a remarked item and then to one without, as when RecyclerView
        // reuses a row while scrolling.
        RecyclerView.Adapter ad = new HomeworkHistoryAdapter(two, a);
        RecyclerView.ViewHolder h = ad.onCreateViewHolder(list, 0);
        ad.onBindViewHolder(h, 0);
        ad.onBindViewHolder(h, 1);
        // Passes only if binding sets the badge for each item instead of keeping the colour from
        // the earlier bind.
        assertNotEquals(Color.parseColor("#409f69"), background(h.itemView.findViewById(R.id.first_letter)));

        open("Homework Remark", "");
        // An empty id stops the screen before any request, with this toast.
        assertEquals("Please enter id", toast());
    }

    @Test
    public void homeworkFileImageIsShown() throws Exception {
        // The extra "listItem" carries a file path, as the homework row click does.
        Activity a = Robolectric.buildActivity(Staff_homework_onclick.class, new Intent(RuntimeEnvironment.getApplication(),
                Staff_homework_onclick.class).putExtra("listItem", "uploads/homework/hw1.png")).setup().get();
        ImageView image = a.findViewById(R.id.webView1);
        // hw1.png is a solid #ffb74d square
        waitUntil("image", () -> { layout(a); return shows(image, "#ffb74d"); });
    }

    @Test
    public void paidInstallmentsRunRemainingDown() throws Exception {
        JSONArray fees = get(WS + "fees.php?no=1001");
        Activity a = open("Paid Installments", "1001");
        // Four rows are the header and three installments.
        waitUntil("rows", () -> rows(a, R.id.table).size() == 4);
        List<List<String>> t = rows(a, R.id.table);
        assertEquals(Arrays.asList("DATE", "TOTAL FEE", "DISCOUNT", "PAID", "REMAINING"), t.get(0));
        // seed 1001: total 20000; disc 1000, "" and "NaN"; paid 8000, 6000, 5000
        String[][] rest = {{"20000", "1000", "8000", "11000"}, {"20000", "0", "6000", "5000"}, {"20000", "0", "5000", "0"}};
        for (int i = 0; i < 3; i++) {
            // The date column shows each installment's SRNO as the service returns it.
            List<String> row = new ArrayList<>(Arrays.asList(fees.getJSONObject(i).getString("SRNO")));
            row.addAll(Arrays.asList(rest[i]));
            assertEquals(row, t.get(i + 1));
        }
    }

    @Test
    public void timetableRowsOverHttps() throws Exception {
        Activity a = open("Timetable", "1001");
        waitUntil("rows", () -> rows(a, R.id.table).size() == 3);
        List<List<String>> t = rows(a, R.id.table);
        assertEquals(Arrays.asList("FROM DATE", "TO DATE", "TEACHER", "SUBJECT", "MONDAY", "TUESDAY", "WEDNESDAY",
                "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"), t.get(0));
        // Columns 2 to 10 are teacher, subject and Monday to Sunday; the first two hold the dates
        // and are not checked, and Sunday here is empty.
        assertEquals(Arrays.asList("SURESH JOSHI", "MATHEMATICS", "10:00 AM", "10:00 AM", "10:00 AM", "10:00 AM",
                "10:00 AM", "10:00 AM", ""), t.get(1).subList(2, 11));
        assertEquals(Arrays.asList("KAVITA DESHMUKH", "SCIENCE"), t.get(2).subList(2, 4));

        open("Timetable", "");
        // The empty-id toast on this screen has its own wording.
        assertEquals("Please enter an id", toast());
    }

    @Test
    public void attendanceGridOfDatesAndTimes() throws Exception {
        JSONArray reply = get("http://institute-portal.example/webservices/attendance.php?no=1001");
        Activity a = open("Attendance", "1001");
        GridView grid = a.findViewById(R.id.grid_view);
        waitUntil("grid", () -> grid.getAdapter() != null);
        // One grid cell per attendance record, each showing its date then its time.
        assertEquals(reply.length(), grid.getAdapter().getCount());
        for (int i = 0; i < reply.length(); i++)
            assertEquals(Arrays.asList(reply.getJSONObject(i).getString("testDate"), reply.getJSONObject(i).getString("time")),
                    texts(grid.getAdapter().getView(i, null, grid)));

        // 1003 has no attendance in the seed; if a run added some, an unknown id stands in
        String none = get("http://institute-portal.example/webservices/attendance.php?no=1003").length() == 0 ? "1003" : "1099";
        open("Attendance", none);
        // The toast follows an empty reply that arrives later, so it is awaited.
        waitUntil("empty toast", () -> "No Attendance details are available".equals(toast()));
    }

    @Test
    public void attendancePageLoadsAndSwipeReloads() throws Exception {
        Activity a = open("Attendance Page", "1002");
        assertTrue(a instanceof Attendance1);
        WebView web = a.findViewById(R.id.webView12);
        // The calendar page is loaded with the typed id as inquiry_id.
        assertEquals("http://institute-portal.example/webservices/Calendar/index.php?inquiry_id=1002",
                shadowOf(web).getLastLoadedUrl());
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field is
        // read and onRefresh called directly, with the refreshing state set as a pull would leave
        // it.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        // Exactly one reload of the page per refresh.
        assertEquals(1, shadowOf(web).getReloadInvocations());

        offline();
        WebView cached = open("Attendance Page", "1002").findViewById(R.id.webView12);
        // Offline the page must come from the cache, falling back to the network only when nothing
        // is cached.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, cached.getSettings().getCacheMode());
        assertEquals(shadowOf(web).getLastLoadedUrl(), shadowOf(cached).getLastLoadedUrl());
    }

    /** Without a mobile radio the device has no TYPE_MOBILE network info. */
    @Test
    public void screensOpenWithoutMobileRadio() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each screen must open and be shown even though asking for mobile network info yields
        // nothing.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        for (String screen : new String[] {"Attendance", "Attendance Calendar", "Attendance Page", "Staff Timetable",
                "Test Schedule", "Student Homework Remark"}) {
            assertTrue(screen, open(screen, "1001").getWindow().getDecorView().isShown());
        }
    }

    /** Hands the screen a reply that is not JSON, as from a failing server. */
    static void errorReply(Activity a) throws Exception {
        List<Fragment> fragments = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        // Screens built on an activity have no fragments, so showJSON is then looked up on the
        // activity itself.
        Object screen = fragments.isEmpty() ? a : fragments.get(0);
        // getDeclaredMethod finds only methods declared on that exact class, and setAccessible
        // lets a private one be called.
        Method showJSON = screen.getClass().getDeclaredMethod("showJSON", String.class);
        showJSON.setAccessible(true);
        showJSON.invoke(screen, "<html>Service Unavailable</html>");
    }

    @Test
    public void contactUsMailsTheEnquiry() throws Exception {
        // nanoTime makes the name unique, so the mailbox search finds this run's mail and not one
        // left by an earlier run.
        String name = "Visitor " + System.nanoTime();
        Activity a = open("Contact Us", "1001");
        int[] ids = {R.id.name, R.id.mob, R.id.subject, R.id.message};
        String[] values = {name, "9876501234", "visitor@home.example", "Batch timings?"};
        for (int i = 0; i < 4; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
        a.findViewById(R.id.submit).performClick();
        // The form must be cleared at once on submit, before the mail goes out.
        for (int id : ids) assertEquals("", ((EditText) a.findViewById(id)).getText().toString());
        waitUntil("sent", () -> "Message Sent".equals(toast()));

        Properties props = new Properties();
        Store store = Session.getInstance(props).getStore("pop3");
        String box = "enquiries@academy.example";
        // The enquiry mailbox is read over POP3 on the local port, with the box name as both user
        // and password.
        store.connect("127.0.0.1", 3110, box, box);
        Folder inbox = store.getFolder("INBOX");
        inbox.open(Folder.READ_ONLY);
        Message found = null;
        // The last message with this run's subject is kept.
        for (Message m : inbox.getMessages()) if (("New Enquiry from " + name).equals(m.getSubject())) found = m;
        assertTrue("mail for " + name, found != null);
        assertEquals("app.sender@mail.example", found.getFrom()[0].toString());
        assertEquals(box, found.getAllRecipients()[0].toString());
        assertEquals("Name - " + name + "\n Mobile No - 9876501234\n Email Id -visitor@home.example\n Message - Batch timings?",
                found.getContent().toString().replace("\r\n", "\n").trim());
        // false closes the folder without expunging anything.
        inbox.close(false);
        store.close();
    }

    @Test
    public void aboutInstituteShowsItsText() throws Exception {
        Activity a = open("About Institute", "1001");
        assertTrue(a instanceof AboutInstitute);
        // Widths stay 0 until layout runs, and collectShown skips zero-width views.
        layout(a);
        List<String> shown = new ArrayList<>();
        collectShown(a.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(a.getString(R.string.about_institute)));
        assertTrue(shown.contains("Sudhir Classes"));
    }

    static void collectShown(View v, List<String> out) {
        // Only views that are shown and laid out count, so text that is hidden or takes no space
        // does not pass the check.
        if (v instanceof TextView && v.isShown() && v.getWidth() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectShown(((ViewGroup) v).getChildAt(i), out);
    }

    /** Offline, each screen shows what DatabaseHelper kept from the last online visit. */
    @Test
    public void offlineScreensShowStoredRows() throws Exception {
        // The three arrays are read by the same index; table sizes include the header row.
        String[] screens = {"New Homework", "Homework Remark", "Paid Installments", "Timetable"};
        int[] lists = {R.id.q_paper, R.id.q_paper, R.id.table, R.id.table};
        int[] sizes = {2, 2, 4, 3};
        List<List<List<String>>> online = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Activity a = open(screens[i], "1001");
            // Copied to locals so the lambda below can use them.
            int list = lists[i], size = sizes[i];
            waitUntil(screens[i], () -> rows(a, list).size() == size);
            online.add(rows(a, list));
            // The offline check later compares with rows captured before this failing reply was
            // handled.
            if (i % 2 == 1) errorReply(a); // Homework Remark and Timetable keep their stored rows
        }
        // The profile is visited online only so its data is stored for the offline open below.
        Activity p = open("Profile", "1001");
        waitUntil("profile", () -> "Asha Patil".equals(((TextView) p.findViewById(R.id.s_name)).getText().toString()));

        offline();
        // No wait offline: stored rows must be in place by the time setup returns.
        for (int i = 0; i < 4; i++) assertEquals(screens[i], online.get(i), rows(open(screens[i], "1001"), lists[i]));
        Activity q = open("Profile", "1001");
        assertEquals(Arrays.asList("Asha Patil", "11", "2009-04-12", "Female"), Arrays.asList(
                ((TextView) q.findViewById(R.id.s_name)).getText().toString(), ((TextView) q.findViewById(R.id.s_id)).getText().toString(),
                ((TextView) q.findViewById(R.id.s_bday)).getText().toString(), ((TextView) q.findViewById(R.id.s_gender)).getText().toString()));
    }
}

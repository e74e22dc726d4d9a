/*
 * Builds the admin home screen: a toolbar, a navigation drawer holding an expandable list of fixed
 * labels, and a content frame that shows one fragment at a time. onCreate finds the views, wires
 * the drawer toggle, fills the list through enableExpandableList (which calls prepareListData
 * first) and places the Dashboard fragment in the frame. Clicking a child label swaps the fragment
 * by comparing that label against literal strings, so the labels in prepareListData and in the
 * click listener must match exactly. The options menu opens other activities or logs out by
 * clearing two preference files. A helper posts a contact number to a web service on a background
 * task and shows the reply as a toast.
 */
package com.jaltevel.SudhirClasses.AdminModule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jaltevel.SudhirClasses.AdminModule.Fragments.Dashboard;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement.ChangePassword;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement.DailyAttendance;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement.SendMessage;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement.StudAddmissionList;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement.StudHomework;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement.StudNotification;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement.UploadQuestionPaper;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.BatchMaster;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.BoardMaster;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.ClassMaster;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.CounsellerMaster;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.DefaultFee;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.ExpenseMaster;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.HolidayMaster;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.MediumMaster;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.SubjectMaster;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.TemplateMaster;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Masters.UserMaster;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks.Admission;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks.Attendance;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks.AttendanceReport;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks.CollectionReport;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks.Enquiries;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks.Fees;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks.StaffDetails;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks.StudAcademicReport;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks.StudLoginDetails;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks.TestExam;
import com.jaltevel.SudhirClasses.AdminModule.Fragments.Timetable.Timetable;
import com.jaltevel.SudhirClasses.MyUtility;
import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.Views.FirstPage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AdminDashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Passed as the context for dialogs and for the exit alert, which need an activity rather than
     * the application context.
     */
    Context context = this;
    SessionManager session;
    ExpandableListView expListView;
    /**
     * Built from listDataHeader and listDataChild in enableExpandableList, so both collections
     * must be filled before it is created.
     */
    ExpandListAdapter listAdapter;

    /**
     * Null until prepareListData runs; the position of each label here is the group position the
     * list reports back in the click listeners.
     */
    ArrayList<String> listDataHeader = null;
    /**
     * Keyed by the header label, not by position; "Dashboard" has no entry, so it is a group with
     * no children.
     */
    HashMap<String, List<String>> listDataChild = null;
    String contact;
    /**
     * Kept as a field so the anonymous list listeners can close the drawer after switching
     * fragments.
     */
    DrawerLayout drawer;
    FrameLayout frameLayout;
    /**
     * Fetched from MyUtility.getObj at the end of onCreate and used by onBackPressed to show the
     * exit prompt.
     */
    private MyUtility myUtility;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the screen in a fixed order: layout and toolbar, view lookups, drawer toggle,
        // list wiring, then the first fragment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        session = new SessionManager(getApplicationContext());

        expListView = (ExpandableListView) findViewById(R.id.left_drawer);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);

        // The toggle links the drawer to the toolbar's home button; syncState makes the icon match
        // whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Menu items in the NavigationView report to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);

        // Must run after expListView and drawer are assigned, because the adapter is set on
        // expListView and the listeners it installs close the drawer field.
        enableExpandableList();

        // Commits the Dashboard fragment into frame_layout so the content area is not empty on
        // start; later clicks replace it in the same container.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_layout, new Dashboard());
        ft.commit();

        myUtility=MyUtility.getObj();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            myUtility.showExitAlert(context);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the admin_dashboard menu; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.admin_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.contact_no) {
            Intent intent = new Intent(getApplicationContext(), Main2Activity.class);
            startActivity(intent);
        } else if (id == R.id.about_us) {
            Intent intent = new Intent(getApplicationContext(), AddAboutUs.class);
            startActivity(intent);
        } else if (id == R.id.logout) {
            // Asks for confirmation before logging out; setCancelable(false) means only the Yes or
            // No button can dismiss the dialog.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage("Are you sure to Logout?");
            alertDialogBuilder.setCancelable(false).setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // Yes wipes every key in the "testapp" and "notification" preference files
                    // with commit, which writes synchronously, so the data is gone before the next
                    // screen starts.
                    SharedPreferences sp = getSharedPreferences("testapp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.clear();
                    e.commit();
                    SharedPreferences preference1 = getSharedPreferences("notification", 0);
                    SharedPreferences.Editor editor1 = preference1.edit();
                    editor1.clear();
                    editor1.commit();

                    // Opens FirstPage and then finishes this activity, so pressing back from
                    // FirstPage does not return to the admin screen.
                    startActivity(new Intent(AdminDashboard.this, FirstPage.class));
                    finish();
                }
            }).setNegativeButton("No",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        // The superclass result is returned for every item, whether or not one of the branches
        // above handled it.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void enableExpandableList() {
        // prepareListData has to come first, because the adapter constructor receives the header
        // list and the child map it creates.
        prepareListData();
        listAdapter = new ExpandListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // "Dashboard" has no children, so a click on its group loads the Dashboard
                // fragment and returns true to consume the event; every other group returns false
                // so the list expands or collapses it as usual.
                if (listDataHeader.get(groupPosition).equals("Dashboard")) {

                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new Dashboard());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                    return true;
                }

                return false;
            }
        });

        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Enquiries")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new Enquiries());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Admission")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new Admission());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Staff Details")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new StaffDetails());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Fees")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new Fees());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Attendance")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new Attendance());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Test/Exam")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new TestExam());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Attendance Report")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new AttendanceReport());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Total Collection Report")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new CollectionReport());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }  else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Student Academic Report")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new StudAcademicReport());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Student Login Details")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new StudLoginDetails());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }

                // A second, separate if-chain; because every child label is distinct, at most one
                // branch of the two chains can match a single click.
                if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Counseller Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new CounsellerMaster());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Board Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new BoardMaster());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Medium Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new MediumMaster());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Class Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new ClassMaster());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Batch Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new BatchMaster());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Subject Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new SubjectMaster());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Default Fee Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new DefaultFee());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Template Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new TemplateMaster());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Expense Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new ExpenseMaster());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Holiday Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new HolidayMaster());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("User Master")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new UserMaster());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Timetable")){
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout,new Timetable());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }

                else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Student Homework")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new StudHomework());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Student Daily Attendance")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new DailyAttendance());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Student Admission List")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new StudAddmissionList());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                } else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Send Message")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new SendMessage());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Student Notification")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new StudNotification());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Upload Question Paper")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new UploadQuestionPaper());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }else if (listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals("Change Password")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout, new ChangePassword());
                    ft.commit();

                    drawer.closeDrawer(GravityCompat.START);
                }

                // Reports the click as not consumed, so the list's default child-click handling
                // still runs after a fragment switch.
                return false;
            }
        });
    }

    /**
     * Replaces both collections with new objects on each call; header insertion order fixes the
     * group positions 0 to 4 that the listeners and the put calls below rely on.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        // Adding header data
        listDataHeader.add("Dashboard");
        // The groups at positions 1 to 4 each get a child list below; position 0, "Dashboard", is
        // left without one.
        listDataHeader.add("Quick Links");
        listDataHeader.add("Masters");
        listDataHeader.add("Timetable");
        listDataHeader.add("Data Management");


        // Adding child data
        List<String> quicklinks = new ArrayList<String>();
        quicklinks.add("Enquiries");
        quicklinks.add("Admission");
        quicklinks.add("Staff Details");
        quicklinks.add("Fees");
        quicklinks.add("Attendance");
        quicklinks.add("Test/Exam");
        quicklinks.add("Attendance Report");
        quicklinks.add("Total Collection Report");
        quicklinks.add("Student Academic Report");
        quicklinks.add("Student Login Details");

        List<String> masters = new ArrayList<String>();
        masters.add("Counseller Master");
        masters.add("Board Master");
        masters.add("Medium Master");
        masters.add("Class Master");
        masters.add("Batch Master");
        masters.add("Subject Master");
        masters.add("Default Fee Master");
        masters.add("Template Master");
        masters.add("Expense Master");
        masters.add("Holiday Master");
        masters.add("User Master");

        List<String> timetable = new ArrayList<String>();
        timetable.add("Timetable");

        List<String> datamanagement = new ArrayList<String>();
        datamanagement.add("Student Homework");
        datamanagement.add("Student Daily Attendance");
        datamanagement.add("Student Admission List");
        datamanagement.add("Send Message");
        datamanagement.add("Student Notification");
        datamanagement.add("Upload Question Paper");
        datamanagement.add("Change Password");

        // Children are attached by reading a header by index, so reordering the header adds would
        // attach lists to different headers; here index 1 is "Quick Links" and receives the ten
        // quicklinks labels.
        listDataChild.put(listDataHeader.get(1), quicklinks); // Header, Child data
        listDataChild.put(listDataHeader.get(2), masters);
        listDataChild.put(listDataHeader.get(3), timetable);
        listDataChild.put(listDataHeader.get(4), datamanagement);

    }

    private boolean isValidMobile(String phone) {
        // Requires the whole string to match Android's Patterns.PHONE expression, not just a part
        // of it.
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Defines a local AsyncTask that sends one form field, contact_no, in an HTTP POST off the
     * main thread and shows the server's text reply as a toast when the request finishes.
     */
    private void addContactNo(final String contact_no) {
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                String result = null;
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The form value comes from the contact_no parameter captured by the local class;
                // params is not read.
                nameValuePairs.add(new BasicNameValuePair("contact_no", contact_no));

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("http://tutoring.example/webservices/add_contact_no.php");
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream is = httpEntity.getContent();
                    // Decodes the response body as UTF-8 and reads it line by line; the reader's
                    // buffer is set to 8 characters.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Every line is followed by "\n", including the last, so the result always
                        // ends with a newline when the body is not empty.
                        sb.append(line + "\n");
                    }
                    result = sb.toString();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Stays null if any of the caught exceptions occurred; otherwise it holds the full
                // response text.
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // trim removes the trailing newline added while reading, and the surrounding
                // whitespace of the reply, before it is shown.
                String resp = result.trim();
                Toast.makeText(getApplicationContext(), resp, Toast.LENGTH_LONG).show();
            }
        }

        // An AsyncTask instance can be executed only once, so each call creates a new one;
        // onPostExecute then runs on the main thread with the result of doInBackground.
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(contact);
    }
}

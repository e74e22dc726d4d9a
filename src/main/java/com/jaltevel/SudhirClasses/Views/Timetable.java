/*
 * Shows a student's timetable as a table built in code: a header row, then one row per stored
 * entry with dates, teacher, subject and seven day columns. When a network is active, the id
 * passed in the intent is sent to a web service through Volley. The JSON reply replaces the SQLite
 * rows through DatabaseHelper, and the table is then drawn from the database. Offline, on a
 * request error, or on a reply that fails to parse, the table is drawn from the rows already
 * stored. The header must be added first, since data rows are only appended after it.
 */
package com.jaltevel.SudhirClasses.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.DatabaseHelper;
import com.jaltevel.SudhirClasses.Name;
import com.jaltevel.SudhirClasses.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Timetable extends AppCompatActivity {

    TableLayout t1;
    private List<Name> names;
    private ListView listViewNames;

    private DatabaseHelper db;

    /**
     * Scratch fields for the row being parsed in showJSON; each loop pass overwrites them, so
     * after a sync they hold the last row's values.
     */
    String f_date,t_date,teacher,sub,mon,tues,wed,thur,fri,sat,sun;

    /**
     * Student id from the intent extra NO, read in onCreate and sent by getData as the stud_id
     * query parameter.
     */
    String i;

    public static final String DATA_SAVED_BROADCAST = "net.simplifiedcoding.datasaved";
    private BroadcastReceiver broadcastReceiver;

    /**
     * Status stored with each row; showJSON saves every fetched row with this value.
     */
    public static final int NAME_SYNCED_WITH_SERVER = 1;
    public static final int NAME_NOT_SYNCED_WITH_SERVER = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);

        getSupportActionBar().setTitle("   Timetable");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //loading the actionbar background image
        BitmapDrawable back = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.back8));

        //setting the background into actionbar
        getSupportActionBar().setBackgroundDrawable(back);

        //initializing views and objects
        db = new DatabaseHelper(this);
        t1 = (TableLayout)findViewById(R.id.table);

        // Must be read before getData runs, because getData checks it and builds the request URL
        // from it.
        i = getIntent().getStringExtra("NO");
        // Runs before either data path so the header is the table's first row; loadNames only
        // appends.
        addHeaders();
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connected or still-connecting network takes the online path; a null NetworkInfo means
        // no active network, and the code goes straight to the stored rows.
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            getData();
        }
        else
        {
            //displaying the names from sqlite
            loadNames();
        }

        registerReceiver(broadcastReceiver, new IntentFilter(DATA_SAVED_BROADCAST));


    }

    /**
     * Appends one table row per database row from getTimetable, with the eleven cells in the same
     * order as addHeaders' columns. Each cell's view id is the cursor's 0-based position, so all
     * cells of a row share one id, and row 0 shares id 0 with the header cells. Rows are never
     * cleared here, so the header added in onCreate stays on top.
     */
    private void loadNames() {
        Cursor cursor = db.getTimetable();
        // moveToFirst returns false on an empty result, so no rows are added and only the header
        // shows; the cursor is still closed below.
        if (cursor.moveToFirst()) {
            do {
                TableRow tr = new TableRow(this);
                tr.setLayoutParams(getLayoutParams());

                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("f_date")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("t_date")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("teacher")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("sub")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("mon")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("tues")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("wed")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("thur")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("fri")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("sat")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("sun")),Color.BLACK, 0, ContextCompat.getColor(this, R.color.light_blue)));
                t1.addView(tr, getTblLayoutParams());
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /*
     * this method saves a timetable row to sqlite
     * with the help of DatabaseHelper db
     * */
    private void saveNameToLocalStorage(String f_date,String t_date,String teacher,String sub,String mon,String tues,String wed,String thur,String fri,String sat,String sun, int status) {
        // Writes one row through DatabaseHelper; showJSON calls this once per array element after
        // clearing the table.
        db.addTimetable(f_date,t_date,teacher,sub,mon,tues,wed,thur,fri,sat,sun,status);


    }
    /**
     * Builds the row of column labels, bold white on dark blue; getTextView uppercases them, so
     * "From Date" shows as FROM DATE.
     */
    public void addHeaders(){

        // A local that shadows the field t1 but finds the same R.id.table view that onCreate
        // stored in it.
        TableLayout t1 = (TableLayout) findViewById(R.id.table);
        TableRow tr = new TableRow(this);

        tr.setLayoutParams(getLayoutParams());

        tr.addView(getTextView(0, "From Date" , Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "To Date", Color.WHITE, Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Teacher", Color.WHITE, Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Subject", Color.WHITE, Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Monday", Color.WHITE, Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Tuesday", Color.WHITE, Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Wednesday", Color.WHITE, Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Thursday", Color.WHITE, Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Friday", Color.WHITE, Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Saturday", Color.WHITE, Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Sunday", Color.WHITE, Typeface.BOLD,Color.parseColor("#002080")));
        t1.addView(tr, getTblLayoutParams());
    }

    /**
     * Creates one table cell: text uppercased, 30-pixel padding on every side, and a style from
     * typeface on the default font (0 is the normal style for data cells, Typeface.BOLD for
     * headers).
     */
    private TextView getTextView(int id, String title, int color, int typeface, int bgColor) {
        TextView tv = new TextView(this);
        tv.setId(id);
        tv.setText(title.toUpperCase());
        tv.setTextColor(color);
        tv.setPadding(30, 30, 30, 30);
        tv.setTypeface(Typeface.DEFAULT, typeface);
        tv.setBackgroundColor(bgColor);
        tv.setLayoutParams(getLayoutParams());
        return tv;
    }
    /**
     * Returns a new params object on each call so that no two views share one; the 2-pixel left
     * and bottom margins leave thin gaps between cells.
     */
    private TableRow.LayoutParams getLayoutParams() {
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 0, 0, 2);
        return params;
    }

    /**
     * Params for adding a whole row to the TableLayout: full width, and height wrapped to the
     * row's content.
     */
    private TableLayout.LayoutParams getTblLayoutParams() {
        return new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
    }
    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and acts as the back button;
     * returning true marks the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //noinspection SimplifiableIfStatement
        if (item.getItemId()==android.R.id.home)
        {
            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the timetable for id i. An empty id only shows a toast, so no request is sent and
     * the table keeps just its header. A successful reply goes to showJSON, and any Volley error
     * falls back to loadNames. A new RequestQueue is created on each call.
     */
    private void getData() {
        //Creating a string request
        if (i.equals(""))
        {
            Toast.makeText(getApplicationContext(),"Please enter an id",Toast.LENGTH_LONG).show();
        }
        else
        {
        // Uri.encode escapes the id so characters such as & or spaces cannot alter the query
        // string.
        String url = "https://timetable-server.example/webservices/time_table_webservices.php?stud_id="+Uri.encode(i);
        Log.e("data",url);
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        //Calling method to parse json array
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // show the stored rows, as when offline
                        loadNames();
                    }
                });

        //Creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }
    }

    //This method will parse json data
    private void showJSON(String json) {
        try
        {
            // The reply must be a JSON object holding a result array; anything else throws
            // JSONException before the stored rows are deleted.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray result = jsonObject.getJSONArray("result");
            // Stored rows are cleared before inserting, so repeated syncs do not pile up duplicates.
            // This runs once the reply has parsed, so a response that fails to parse keeps them.
            db.DeleteTimetable();
            // This loop counter i shadows the field i that holds the student id.
            for (int i = 0; i < result.length(); i++) {

                // getString throws when a key is missing, so each key must match the server's
                // field names exactly, including thrusday. If element k lacks a key, elements
                // before k are already saved, and the catch shows only those rows.
                JSONObject collegeData = result.getJSONObject(i);
                f_date = collegeData.getString("from_date");
                t_date = collegeData.getString("to_date");
                teacher = collegeData.getString("teacher_name");
                sub = collegeData.getString("subject_name");
                mon = collegeData.getString("monday");
                tues = collegeData.getString("tuesday");
                wed = collegeData.getString("wednesday");
                thur = collegeData.getString("thrusday");
                fri = collegeData.getString("friday");
                sat = collegeData.getString("saturday");
                sun = collegeData.getString("sunday");




                saveNameToLocalStorage(f_date,t_date,teacher,sub,mon,tues,wed,thur,fri,sat,sun,NAME_SYNCED_WITH_SERVER);

            }
            // Draws from the database rather than from the parsed objects, so the online and
            // offline paths share one rendering method.
            loadNames();

        } catch (JSONException e) {
            e.printStackTrace();
            // the stored rows are shown all the same
            loadNames();
        }
    }

}

/*
 * Builds a table of one staff member's timetable entries fetched from a web service. onCreate
 * reads the year id from the "testapp" preferences and the staff id from the "NO" intent extra. It
 * then adds a fixed header row, checks connectivity and sends a Volley GET. The response callback
 * passes the body to showJSON, which appends one row per entry under the header. Header and data
 * rows both use the getTextView and layout-params helpers and hold thirteen cells in the same
 * column order. The string fields are shared scratch state that showJSON overwrites for each entry
 * before building that entry's row.
 */
package com.jaltevel.SudhirClasses.StaffModule;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.MyUtility;
import com.jaltevel.SudhirClasses.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffTimetable extends AppCompatActivity {

    /**
     * These fields hold only the entry currently being turned into a row; each loop pass in
     * showJSON overwrites them, so afterwards they keep the last entry's values.
     */
    String f_date, t_date, board, medium, className, sub, mon, tues, wed, thur, fri, sat, sun, teacher, monout, tuesout, wedout, thurout, friout, satout, sunout;
    /**
     * Taken from the "NO" intent extra; if the caller did not supply it, string concatenation in
     * getData sends the text "null" in its place.
     */
    String staffId;
    /**
     * Read from the year_id preference; when nothing was stored it is null and also reaches the
     * URL as "null".
     */
    String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_timetable);
        getSupportActionBar().setTitle("   Timetable");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BitmapDrawable background = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.back8));

        getSupportActionBar().setBackgroundDrawable(background);

        // Mode 0 is Context.MODE_PRIVATE; the preference file name must match the one the rest of
        // the app writes year_id into.
        SharedPreferences sharedPreferences = getSharedPreferences("testapp", 0);
        year = sharedPreferences.getString("year_id", null);

        staffId = getIntent().getStringExtra("NO");

        // The header row is added synchronously before the request is queued, so it is always the
        // table's first row; data rows arrive later through the Volley callback and are appended
        // after it.
        addHeaders();
        // Here isNetOn only shows a toast when a network reports disconnected; its result is not
        // checked, so getData below still runs.
        isNetOn();
        getData();

    }

    /**
     * Adds one bold, white-on-dark-blue row of thirteen column titles; this order must match the
     * order of cells built in showJSON, or values would sit under the wrong titles.
     */
    public void addHeaders() {

        TableLayout t1 = (TableLayout) findViewById(R.id.table);

        TableRow tr = new TableRow(this);
        tr.setLayoutParams(getLayoutParams());

        tr.addView(getTextView(0, "From Date", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "To Date", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Board", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Medium", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Class", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Subject", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Monday", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Tuesday", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Wednesday", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Thursday", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Friday", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Saturday", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Sunday", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));

        t1.addView(tr, getTblLayoutParams());


    }

    /**
     * Builds one cell: the text is upper-cased, padded 30 px on every side and drawn with the
     * given colour, weight and background, and the id passed in is set directly on the view.
     */
    @SuppressWarnings("deprecation")
    private TextView getTextView(int id, String title, int color, int typeface, int bgcolor) {
        TextView tv = new TextView(this);
        tv.setId(id);
        tv.setText(title.toUpperCase());
        tv.setTextColor(color);
        tv.setPadding(30, 30, 30, 30);
        tv.setTypeface(Typeface.DEFAULT, typeface);
        tv.setBackgroundColor(bgcolor);
        tv.setLayoutParams(getLayoutParams());
        return tv;
    }

    /**
     * Creates a new params object on each call: full width, wrapped height, and a 2 px margin on
     * the left and bottom that leaves a small gap between neighbouring cells.
     */
    private TableRow.LayoutParams getLayoutParams() {
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 0, 0, 2);

        return params;
    }

    /**
     * Params used when adding a whole row to the TableLayout: full width, with height wrapping the
     * row.
     */
    private TableLayout.LayoutParams getTblLayoutParams() {
        return new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The home arrow enabled in onCreate acts like the Back button; any other item goes to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends one GET with staff_id and year_id as query parameters. On success the body goes to
     * showJSON; on any Volley error only a "No Internet" toast appears and the table keeps just
     * its header. Volley delivers both callbacks on the main thread, so showJSON can add views
     * directly.
     */
    private void getData() {


        String url = "http://tutoring.example/webservices-staff/show-timetable.php?staff_id=" + staffId + "&&year_id=" + year;
        // Logs the full request URL at error level under the tag "data".
        Log.e("data", url);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSON(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
            }
        });

        // A new request queue is created on each call to getData.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Expects a JSON object whose "result" array holds one object per timetable entry, each with
     * every key read below spelled exactly as written (for example "thrusday" and "thrsTimeout").
     * A missing key or a non-object body throws JSONException, which is only printed: rows
     * appended before the failure stay, and later ones are not added.
     */
    private void showJSON(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray result = jsonObject.getJSONArray("result");

            // Rows go into the same table as the header, so the header stays on top and entries
            // follow in array order.
            TableLayout t1 = (TableLayout) findViewById(R.id.table);

            for (int i = 0; i < result.length(); i++) {

                JSONObject collegeData = result.getJSONObject(i);


                f_date = collegeData.getString("from_date");
                t_date = collegeData.getString("to_date");
                board = collegeData.getString("board_name");
                medium = collegeData.getString("medium_name");
                className = collegeData.getString("class_name");
                sub = collegeData.getString("subject_name");
                mon = collegeData.getString("monday");
                tues = collegeData.getString("tuesday");
                wed = collegeData.getString("wednesday");
                thur = collegeData.getString("thrusday");
                fri = collegeData.getString("friday");
                sat = collegeData.getString("saturday");
                sun = collegeData.getString("sunday");
                monout = collegeData.getString("monTimeout");
                tuesout = collegeData.getString("tuesTimeout");
                wedout = collegeData.getString("wedTimeout");
                thurout = collegeData.getString("thrsTimeout");
                friout = collegeData.getString("friTimeout");
                satout = collegeData.getString("satTimeout");
                sunout = collegeData.getString("sunTimeout");

                TableRow tr = new TableRow(this);
                tr.setLayoutParams(getLayoutParams());

                // Cell ids: the first cell of entry i gets i + 1 and every other cell gets i plus
                // the entry count. With three entries, row 0 uses ids 1 and 3, and row 2 uses ids
                // 3 and 5.
                tr.addView(getTextView(i + 1, f_date, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), t_date, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), board, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), medium, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), className, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), sub, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                // Each day cell joins the start and end values with " TO ", so "10:00" and "11:00"
                // become "10:00 TO 11:00".
                tr.addView(getTextView((i + result.length()), mon + " TO " + monout, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), tues + " TO " + tuesout, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), wed + " TO " + wedout, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), thur + " TO " + thurout, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), fri + " TO " + friout, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), sat + " TO " + satout, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView((i + result.length()), sun + " TO " + sunout, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));

                // Each row is added as soon as it is built, so a parse error on a later entry does
                // not remove the rows already shown.
                t1.addView(tr, getTblLayoutParams());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks mobile and Wi-Fi through MyUtility.state. Connected or connecting on either gives
     * true. Otherwise a toast appears if either network reports DISCONNECTED, and false is
     * returned; any other state returns false with no toast.
     */
    private boolean isNetOn() {
        ConnectivityManager c = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (MyUtility.state(c, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                MyUtility.state(c, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                MyUtility.state(c, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                MyUtility.state(c, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (
                MyUtility.state(c, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                        MyUtility.state(c, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(getApplicationContext(), " Sorry! You are not Connect with Internet", Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }
}

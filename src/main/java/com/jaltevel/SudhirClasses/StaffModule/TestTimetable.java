/*
 * Shows a staff member's test schedule as a table, one row per test. onCreate reads the year id
 * from the "testapp" shared preferences and the staff id from the "NO" intent extra, adds the
 * header row, calls isNetOn, then calls getData, which fetches the schedule with Volley. showJSON
 * turns each entry of the response's "result" array into a row whose last cell is an "Add Score"
 * button opening AddMarkScore with that row's test number. The "new test" button opens AddNewTest
 * with the same staff id. getData runs whatever isNetOn returns.
 */
package com.jaltevel.SudhirClasses.StaffModule;

import android.content.Context;
import android.content.Intent;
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
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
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
import com.jaltevel.SudhirClasses.StaffModule.pojo.config_testTimetable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestTimetable extends AppCompatActivity {

    Button new_test;
    private PopupWindow popupWindow;
    /**
     * Scratch values for the test being parsed, overwritten on each pass of the showJSON loop, so
     * after parsing they hold only the last test's values.
     */
    String no,sub_name,date,max_marks,cut_off,ch_no,ch_desc,board,medium,class1;
    /**
     * Both are set in onCreate before getData builds the request URL from them; staffId is also
     * passed on to AddNewTest.
     */
    String year,staffId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_timetable);
        getSupportActionBar().setTitle("   Test Schedule");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BitmapDrawable back = new BitmapDrawable(BitmapFactory.decodeResource(getResources(),R.drawable.back8));
        getSupportActionBar().setBackgroundDrawable(back);

        // getString returns null when "year_id" was never stored under "testapp".
        year = getSharedPreferences("testapp", 0).getString("year_id",null);

        // Null if the launching intent did not put a "NO" extra.
        staffId = getIntent().getStringExtra("NO");

            new_test = (Button)findViewById(R.id.new_test);
            new_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(getApplicationContext(),AddNewTest.class);
                    intent1.putExtra("NO",staffId);
                    startActivity(intent1);
                }
            });
            // Headers go in before the request is sent, so the header row is always the table's
            // first child and the data rows arrive later, in the Volley response callback.
            addHeaders();
            isNetOn();
            getData();

    }
    /**
     * Builds 11 header cells whose order must match the 10 text cells plus the button that
     * showJSON adds for each test, or the columns will not line up; every header cell gets id 0.
     */
    public void addHeaders(){

        TableLayout t1 = (TableLayout)findViewById(R.id.table);
        TableRow tr= new TableRow(this);
        tr.setLayoutParams(getLayoutParams());
        tr.addView(getTextView(0,"Test No",Color.WHITE,Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Date", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Board", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0,"Medium",Color.WHITE,Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Class", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Subject", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0,"Chapter No",Color.WHITE,Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Description", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Max Marks", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        tr.addView(getTextView(0,"Cut off Marks",Color.WHITE,Typeface.BOLD,Color.parseColor("#002080")));
        tr.addView(getTextView(0, "Action", Color.WHITE, Typeface.BOLD, Color.parseColor("#002080")));
        t1.addView(tr,getTblLayoutParams());}

    /**
     * Upper-cases the text, so both headers and data values are shown in upper case, and each call
     * gets fresh layout params from getLayoutParams.
     */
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
    private TextView getButtonView( int id, String title, int color, int typeface, int bgcolor) {
        Button btn = new Button( this );
        btn.setText("Add Score");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btn.setId( id );
        btn.setTextColor( color );
        btn.setPadding( 30, 20, 30, 20 );
        btn.setTypeface( Typeface.DEFAULT, typeface );
        btn.setBackgroundColor( bgcolor );
        btn.setLayoutParams(getLayoutParams());
        return btn;
    }
    /**
     * Returns new params on each call, since a params object should not be shared between views;
     * margins are in pixels, leaving a 2-pixel gap on the left and bottom of each cell.
     */
    private TableRow.LayoutParams getLayoutParams() {
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        params.setMargins( 2, 0, 0, 2 );
        return params;
    }

    /**
     * Used for every row added to the TableLayout, the header row and the data rows.
     */
    private TableLayout.LayoutParams getTblLayoutParams() {
        return new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow enabled in onCreate acts like the back button.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void getData() {

        // The base URL ends in "staff_id=", so for staffId "12" and year "3" this yields
        // "...Test-Timetable.php?staff_id=12&&year_id=3".
        String url = config_testTimetable.URL +Uri.encode(staffId)+"&&year_id="+Uri.encode(year);
        Log.e("data", url);
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, including a server error status or a timeout, shows
                        // the same "No Internet" message and adds no rows.
                        Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }


    /**
     * Parses the response and appends one row per entry of the "result" array below the header; an
     * empty array leaves only the header. A missing array or a non-JSON body throws straight to
     * the catch, and a missing key in entry i stops the loop with rows 0 to i-1 already added.
     */
    private void showJSON(String response){

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray result = jsonObject.getJSONArray(config_testTimetable.JSON_ARRAY);
            TableLayout t1 = (TableLayout)findViewById(R.id.table);

            for(int i=0;i<result.length();i++){

                JSONObject collegeData = result.getJSONObject(i);
                no = collegeData.getString(config_testTimetable.KEY_NO);
                sub_name = collegeData.getString(config_testTimetable.KEY_SUB_NAME);
                date = collegeData.getString(config_testTimetable.KEY_DATE);
                max_marks = collegeData.getString(config_testTimetable.KEY_MAX_MARKS);
                cut_off = collegeData.getString(config_testTimetable.KEY_CUT_OFF);
                ch_no = collegeData.getString(config_testTimetable.KEY_CH_NO);
                ch_desc = collegeData.getString(config_testTimetable.KEY_DESC);
                board = collegeData.getString(config_testTimetable.KEY_BOARD);
                class1 = collegeData.getString(config_testTimetable.KEY_CLASS);
                medium = collegeData.getString(config_testTimetable.KEY_MEDIUM);

                // Declared final so the button's click listener can read this row's first cell
                // later.
                final TableRow tr= new TableRow(this);
                tr.setLayoutParams(getLayoutParams());
                // The test number cell gets id i+1 and the other cells get i+result.length(); with
                // 3 tests, row 0 has ids 1 and 3 and row 2 has ids 3 and 5, so ids repeat across
                // cells and rows.
                tr.addView(getTextView(i+1,no,Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this,R.color.light_blue)));
                tr.addView(getTextView(i+result.length(),date,Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this,R.color.light_blue)));
                tr.addView(getTextView(i+result.length(),board,Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this,R.color.light_blue)));
                tr.addView(getTextView(i + result.length(), medium, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this,R.color.light_blue)));
                tr.addView(getTextView(i + result.length(), class1, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(i + result.length(), sub_name, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(i + result.length(), ch_no, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this,R.color.light_blue)));
                tr.addView(getTextView(i + result.length(), ch_desc, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this,R.color.light_blue)));
                tr.addView(getTextView(i + result.length(), max_marks, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));
                tr.addView(getTextView(i + result.length(), cut_off, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.light_blue)));

                // Built inline rather than through getTextView, so it gets its own click handler,
                // white bold text on red, and the id i.
                final Button btn = new Button( this );
                btn.setText("Add Score");
                btn.setId(i);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the first cell of the row holds the test number
                        TextView testNoView = (TextView) tr.getChildAt(0);
                        // The cell text went through toUpperCase in getTextView, so a JSON test
                        // number "t1" is passed on as "T1".
                        String no = testNoView.getText().toString();
                        Intent intent = new Intent(getApplicationContext(), AddMarkScore.class);
                        intent.putExtra("test_no", no);
                        startActivity(intent);
                    }
                });
                btn.setTextColor(Color.WHITE);
                btn.setPadding(30, 20, 30, 20);
                btn.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                btn.setBackgroundColor(Color.RED);
                btn.setLayoutParams(getLayoutParams());
                tr.addView(btn);


                // Appended after the header and any earlier rows, so the rows keep the order of
                // the JSON array.
                t1.addView(tr,getTblLayoutParams());
            }

        } catch (JSONException e) {
            // Only logged, so the user sees whatever rows were added before the failure and no
            // message.
            e.printStackTrace();
    }}
    /**
     * Returns true when MyUtility.state reports mobile or wifi as connected or connecting; this
     * check comes first, so a disconnected mobile with connected wifi still returns true.
     */
    private boolean isNetOn() {
        ConnectivityManager mgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if (
                (MyUtility.state(mgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED)
                        || (MyUtility.state(mgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING)
                        || (MyUtility.state(mgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING)
                        || (MyUtility.state(mgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)
                ) {
            return true;
        } else
        if (
                (MyUtility.state(mgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED)
                        || (MyUtility.state(mgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)
                ) {
            // Reached only when neither network is connected or connecting and at least one of
            // them reports DISCONNECTED.
            Toast.makeText(getApplicationContext(),  " Sorry! You are not Connect with Internet", Toast.LENGTH_LONG).show();
            return false;

        }
        // Any other mix of states, such as both suspended or unknown, returns false without a
        // toast.
        return false;
    }

}

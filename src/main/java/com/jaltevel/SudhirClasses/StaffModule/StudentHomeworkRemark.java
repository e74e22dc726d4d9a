/*
 * Lists the students returned for one paper id in a RecyclerView backed by HomeworkRemarkAdapter.
 * onCreate sets up the list, reads the paper id from the "NO" extra and the year id from the
 * "testapp" preferences, then calls isNetOn, which starts the request only while a network is
 * connected or connecting. The Volley response goes to showJSON, which fills the shared rows list
 * and attaches the adapter once every entry has parsed.
 */
package com.jaltevel.SudhirClasses.StaffModule;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.Adapters.HomeworkAdapter;
import com.jaltevel.SudhirClasses.Adapters.HomeworkRemarkAdapter;
import com.jaltevel.SudhirClasses.MyUtility;
import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.model_qPaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentHomeworkRemark extends AppCompatActivity {


    /**
     * Filled by showJSON with one entry per student; it is never cleared, so a second response
     * would be appended to the entries already there.
     */
    List<model_qPaper> rows;
    String  year;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    RecyclerView.Adapter recyclerViewadapter;
    HomeworkAdapter agreeAdapter;
    Context context;
    private static String value_userid;
    Button new_homework;
    String p_name, agree_date, agree_file, desc, id, agree_no;
    String name, paperId;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    ProgressBar progressBar;
    public String yearId;
    int user_id;
    String u_id;
    ArrayList<HashMap<String, String>> agreement_List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_homework_remark);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("   Homework Remark");

        agreement_List = new ArrayList<HashMap<String, String>>();
        rows = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.q_paper);
        recyclerView.setHasFixedSize(true);
        recyclerViewlayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(recyclerViewlayoutManager);

        // The paper id is both sent to the server and passed to the adapter in showJSON.
        paperId = getIntent().getStringExtra("NO");

        SharedPreferences sharedPreferences = getSharedPreferences("testapp", 0);
        yearId = sharedPreferences.getString("year_id", null);
        // The same preference value is kept in two fields; getData reads year.
        year = yearId;
        // The request is started from inside isNetOn, so no data is loaded when neither network is
        // up.
        isNetOn();
    }

    // Loads the student list only when a network is connected or connecting
    private boolean isNetOn() {
        ConnectivityManager connec =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (MyUtility.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                MyUtility.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                MyUtility.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                MyUtility.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {

            getData();
            return true;

        } else if (
                MyUtility.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                        MyUtility.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {

            // Reached only when neither network is connected or connecting and at least one
            // reports DISCONNECTED; any other state falls through to false with no message.
            Toast.makeText(getApplicationContext(), " Sorry! You are not Connected with Internet", Toast.LENGTH_LONG).show();

            return false;

        }

        return false;
    }


    /**
     * Requests the student list for the stored year and paper id. On a Volley error only a "No
     * Internet" toast appears and the list stays empty; on success, Volley calls showJSON on the
     * main thread.
     */
    private void getData() {


        String url = "http://tutoring.example/webservices-staff/Load-Data.php?load_condition=homework_student_list" + "&&educational_year=" + year + "&&PaperId=" + paperId;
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

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Each element of "result" must provide inquiry_id, rollNo and student_name. The catch takes
     * any Exception, including a non-JSON body or a missing key, and only prints it; if that
     * happens inside the loop, the adapter is never set and no students are shown.
     */
    private void showJSON(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray result = jsonObject.getJSONArray("result");

            for (int i = 0; i < result.length(); i++) {

                model_qPaper row = new model_qPaper();

                JSONObject collegeData = result.getJSONObject(i);

                String inquiryId = collegeData.getString("inquiry_id");
                String rollNo = collegeData.getString("rollNo");
                String studentName = collegeData.getString("student_name");


                row.setId(inquiryId);
                row.setRollNo(rollNo);
                row.setName(studentName);


                rows.add(row);
            }

            // The adapter is created only after the loop, so it receives the complete list at
            // once; the paper id is passed along with it.
            recyclerViewadapter = new HomeworkRemarkAdapter(rows, getApplicationContext(), paperId);

            recyclerView.setAdapter(recyclerViewadapter);

            recyclerViewadapter.notifyDataSetChanged();

            progressBar.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }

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
}

/*
 * Loads the current year's students when the view is created and parses the JSON reply into
 * GetDataAdapter rows. The rows go to an AddAttendanceAdapter. Submit reads that adapter's static
 * attendance list and posts the ids with today's date and clock time as a form, sent from a
 * background task. The server's reply text is shown as a toast. The two network paths differ:
 * loading uses a Volley request, and submitting uses a blocking HTTP post inside a local
 * AsyncTask.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.DataManagement;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.Adapters.AddAttendanceAdapter;
import com.jaltevel.SudhirClasses.GetDataAdapter;
import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.StaffModule.pojo.config_students;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Today's attendance: lists the students of the current year (prefs "testapp", key "year_id")
 * with P/A boxes, and Submit posts every student not marked absent as present.
 */
public class DailyAttendance extends Fragment {
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_attendance, container, false);
        // The layout manager is set here, before any adapter exists, so the list can lay out rows
        // as soon as showJSON supplies them.
        recyclerView = (RecyclerView) view.findViewById(R.id.student_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAttendance();
            }
        });
        // The fetch starts on every view creation, so coming back to this screen reloads the list
        // from the server.
        getData();
        return view;
    }

    private void getData() {
        // The year id comes from the shared "testapp" prefs. If it was never stored, Java string
        // joining puts the text "null" into the URL.
        String year = getActivity().getSharedPreferences("testapp", 0).getString("year_id", null);
        // Asks the student service for the student_list of that educational year, with the year
        // appended to URL_STUD as plain text.
        String url = config_students.URL_STUD + "load_condition=student_list&&educational_year=" + year;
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
                    }
                });
        // Each call builds a new Volley queue from the fragment's context. Volley delivers the
        // reply on the main thread, so showJSON can touch views directly.
        Volley.newRequestQueue(getContext()).add(stringRequest);
    }

    private void showJSON(String response) {
        // The reply can arrive after the fragment is detached, when getContext() returns null. In
        // that case the reply is dropped.
        if (getContext() == null) {
            return;
        }
        try {
            // The reply must be an object whose JSON_ARRAY_STUD member is the student array. A
            // missing member or key throws JSONException, and no adapter is set.
            JSONArray result = new JSONObject(response).getJSONArray(config_students.JSON_ARRAY_STUD);
            List<GetDataAdapter> students = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject data = result.getJSONObject(i);
                GetDataAdapter student = new GetDataAdapter();
                student.setRollno(data.getString(config_students.KEY_ROLLNO));
                student.setName(data.getString(config_students.KEY_NAME));
                student.setInq_id(data.getString(config_students.KEY_INQ_ID));
                students.add(student);
            }
            // A fresh adapter replaces any earlier one and holds the rows in the order the server
            // sent them.
            recyclerView.setAdapter(new AddAttendanceAdapter(students, getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addAttendance() {
        // This list is final so the local task class below can read it from its background thread.
        final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        Date now = new Date();
        // Date and time are taken from one Date, so both fields describe the same instant.
        // Locale.US keeps ASCII digits and an English AM/PM marker on any device language. For
        // example, 2:05 in the afternoon is sent as "02:05 PM".
        pairs.add(new BasicNameValuePair("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)));
        pairs.add(new BasicNameValuePair("time", new SimpleDateFormat("hh:mm a", Locale.US).format(now)));
        // Each id in the adapter's static list is added under the same repeated key inquiry_id[],
        // in list order.
        for (String id : AddAttendanceAdapter.getAttendanceList()) {
            pairs.add(new BasicNameValuePair("inquiry_id[]", id));
        }

        // This is a local class so it can capture pairs. Its doInBackground runs off the main
        // thread because the HTTP call blocks.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                String result = null;
                try {
                    HttpPost httpPost = new HttpPost("http://school-portal.example/webservices-staff/Add-Attendance.php");
                    // No charset argument is given, so the form uses the library's default
                    // charset, unlike AddNewTest.post, which passes UTF-8.
                    httpPost.setEntity(new UrlEncodedFormEntity(pairs));
                    HttpResponse response = new DefaultHttpClient().execute(httpPost);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // The reply is read line by line, with a newline added after each line. A
                    // non-empty result therefore ends in a newline, which onPostExecute trims.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    result = sb.toString();
                } catch (IOException e) {
                    // On an IO failure result stays null, and onPostExecute then shows an empty
                    // toast.
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                // The task can outlive the fragment. With no context left, the toast is skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), result == null ? "" : result.trim(), Toast.LENGTH_LONG).show();
                }
            }
        }
        // Each tap on Submit starts a new task.
        new SendPostReqAsyncTask().execute();
    }
}

/*
 * Fetches marks only on demand. Show trims the typed id, getData checks it and sends a Volley
 * request, and showJSON turns the JSON reply into Name rows for a TestMark adapter. Nothing loads
 * when the view is created. Each successful reply replaces the whole list.
 */
package com.jaltevel.SudhirClasses.AdminModule.Fragments.QuickLinks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.Adapters.TestMark;
import com.jaltevel.SudhirClasses.Name;
import com.jaltevel.SudhirClasses.Pojo.Config_TestMark;
import com.jaltevel.SudhirClasses.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One student's test results: the admin types a student id and Show lists that student's marks.
 */
public class StudAcademicReport extends Fragment {
    EditText studentId;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stud_academic_report, container, false);
        studentId = (EditText) view.findViewById(R.id.student_id);
        recyclerView = (RecyclerView) view.findViewById(R.id.test_marks);
        // The layout manager is set before any adapter arrives, so rows can show as soon as
        // showJSON sets one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is trimmed, so an id of only spaces counts as empty.
                getData(studentId.getText().toString().trim());
            }
        });
        return view;
    }

    private void getData(String id) {
        // A blank id stops here with a toast, and no request is sent.
        if (id.equals("")) {
            Toast.makeText(getContext(), "Please enter an id", Toast.LENGTH_LONG).show();
            return;
        }
        // The id is appended right after DATA_URL_TESTMARKS, so that constant has to end where the
        // id belongs.
        StringRequest stringRequest = new StringRequest(Config_TestMark.DATA_URL_TESTMARKS + id,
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
        // A new Volley queue is built per request, and the reply is delivered on the main thread.
        Volley.newRequestQueue(getContext()).add(stringRequest);
    }

    private void showJSON(String response) {
        // The reply is skipped if the fragment was detached before it arrived.
        if (getContext() == null) {
            return;
        }
        try {
            // The reply must be an object holding the JSON_ARRAY_TESTMARKS array.
            JSONArray result = new JSONObject(response).getJSONArray(Config_TestMark.JSON_ARRAY_TESTMARKS);
            List<Name> marks = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject data = result.getJSONObject(i);
                // Each row takes five string fields in the order of the Config_TestMark keys, plus
                // a last argument of 1.
                marks.add(new Name(data.getString(Config_TestMark.KEY_STAMT_TESTMARKS),
                        data.getString(Config_TestMark.KEY_STAMT1_TESTMARKS),
                        data.getString(Config_TestMark.KEY_STAMT3_TESTMARKS),
                        data.getString(Config_TestMark.KEY_STAMT4_TESTMARKS),
                        data.getString(Config_TestMark.KEY_STAMT5_TESTMARKS), 1));
            }
            // An empty array still sets an empty adapter below, so marks shown for an earlier id
            // are cleared.
            if (marks.isEmpty()) {
                Toast.makeText(getContext(), "No test marks are available", Toast.LENGTH_LONG).show();
            }
            recyclerView.setAdapter(new TestMark(marks, getContext()));
        } catch (JSONException e) {
            // A reply missing the array or any key throws before setAdapter, so the earlier list
            // stays on screen.
            e.printStackTrace();
        }
    }
}

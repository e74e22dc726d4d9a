/*
 * Loads the students of one test and builds a row per student in code, holding roll number with
 * name and an EditText for the mark. The ids and marks lists are filled together, so index i in
 * each belongs to the same student. Submit walks both lists and refuses to send while any mark is
 * blank. It then hands the form to AddNewTest.post, which closes this screen on a success reply.
 */
package com.jaltevel.SudhirClasses.StaffModule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.StaffModule.pojo.config_students;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Marks entry for one test: a row per student of the test's class, saved to Add-Test-Marks.php. */
public class AddMarkScore extends AppCompatActivity {

    /**
     * This list is parallel to marks: ids.get(i) is the inquiry id of the student whose field is
     * marks.get(i).
     */
    final List<String> ids = new ArrayList<>();
    final List<EditText> marks = new ArrayList<>();
    String testNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mark_score);
        getSupportActionBar().setTitle("   Add Marks");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The test id comes from the caller under "test_no". It is used in the student query and
        // in the test_id form field.
        testNo = getIntent().getStringExtra("test_no");
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Asks the student service for the test_student_list of this test, with the id appended as
        // plain text.
        String url = config_students.URL_STUD + "load_condition=test_student_list&&test_id=" + testNo;
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray result = new JSONObject(response).getJSONArray(config_students.JSON_ARRAY_STUD);
                    LinearLayout list = (LinearLayout) findViewById(R.id.students);
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject o = result.getJSONObject(i);
                        ids.add(o.getString(config_students.KEY_INQ_ID));
                        LinearLayout row = new LinearLayout(AddMarkScore.this);
                        TextView name = new TextView(AddMarkScore.this);
                        name.setText(o.getString(config_students.KEY_ROLLNO) + "   " + o.getString(config_students.KEY_NAME));
                        // Zero width with weight 1 lets the name take all the space the mark field
                        // leaves.
                        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        EditText mark = new EditText(AddMarkScore.this);
                        // Any non-blank text is accepted as typed; there is no numeric check or
                        // limit.
                        mark.setHint("Marks or A");
                        row.addView(mark);
                        marks.add(mark);
                        list.addView(row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null));
    }

    /**
     * Builds test_id followed by one inquiry_id[] and marks[] pair per student, in row order. For
     * example, students 11 and 12 with marks 40 and A give test_id, inquiry_id[]=11, marks[]=40,
     * inquiry_id[]=12, marks[]=A.
     */
    void submit() {
        List<NameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("test_id", testNo));
        for (int i = 0; i < ids.size(); i++) {
            String mark = marks.get(i).getText().toString().trim();
            // The first blank field aborts the whole submit, so nothing is sent.
            if (mark.isEmpty()) {
                Toast.makeText(this, "Please enter marks for every student", Toast.LENGTH_SHORT).show();
                return;
            }
            form.add(new BasicNameValuePair("inquiry_id[]", ids.get(i)));
            form.add(new BasicNameValuePair("marks[]", mark));
        }
        // Uses AddNewTest's shared posting helper, so this screen finishes when the reply contains
        // "success".
        AddNewTest.post(this, "http://school-portal.example/webservices-staff/Add-Test-Marks.php", form);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

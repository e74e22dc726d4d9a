/*
 * Loads the staff member's subjects for the current year into a spinner. Each subject's JSON
 * object is kept in the same order as the spinner labels. Save turns the five text fields into
 * form pairs and adds the staff id, the year, and the chosen subject's board, medium, class and
 * name. post is static and shared with AddMarkScore. It sends a form from a background task,
 * toasts the reply, and finishes the calling activity when the reply contains "success".
 */
package com.jaltevel.SudhirClasses.StaffModule;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.StaffModule.pojo.config_subjects;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Form for a new test of one of the staff member's subjects; saved to Add-Test.php. */
public class AddNewTest extends AppCompatActivity {

    /**
     * FIELDS and KEYS are parallel: the text of FIELDS[i] is sent under KEYS[i], so both arrays
     * must keep the same length and order.
     */
    static final int[] FIELDS = {R.id.date, R.id.max_marks, R.id.cut_off, R.id.chapter_no, R.id.desc};
    static final String[] KEYS = {"test_date", "max_marks", "cut_of_marks", "chapter_number", "chapter_description"};

    /**
     * Index i here matches position i in the spinner adapter built from the same reply.
     */
    final List<JSONObject> subjects = new ArrayList<>();
    Spinner subject;
    String staffId, year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_test);
        getSupportActionBar().setTitle("   Add New Test");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The staff id arrives in the intent extra "NO" and is used both in the subject query and
        // in the form.
        staffId = getIntent().getStringExtra("NO");
        // The year id comes from the shared "testapp" prefs and is null if it was never stored.
        year = getSharedPreferences("testapp", 0).getString("year_id", null);
        subject = (Spinner) findViewById(R.id.subject);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // Asks for staff_subjects filtered by staff and year, with the parameters joined by "&&".
        String url = config_subjects.URL_STUD + "load_condition=staff_subjects&&staff_id=" + staffId + "&&year_id=" + year;
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray result = new JSONObject(response).getJSONArray(config_subjects.JSON_ARRAY_STUD);
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject o = result.getJSONObject(i);
                        subjects.add(o);
                        // Labels join board, medium, class and subject with " / ", for example
                        // "State / English / 10th / Maths".
                        names.add(o.getString(config_subjects.KEY_BOARD) + " / " + o.getString(config_subjects.KEY_MEDIUM)
                                + " / " + o.getString(config_subjects.KEY_CLASS) + " / " + o.getString(config_subjects.KEY_SUBJECT));
                    }
                    // The adapter is set only after the whole array parses.
                    subject.setAdapter(new ArrayAdapter<>(AddNewTest.this, android.R.layout.simple_spinner_dropdown_item, names));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null));
    }

    /**
     * Validates the fields, then combines typed values with the selected subject's fields and
     * posts them.
     */
    void save() {
        List<NameValuePair> form = new ArrayList<>();
        for (int i = 0; i < FIELDS.length; i++) {
            String value = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
            // The subjects.isEmpty() check sits inside the loop, so an unloaded subject list gets
            // the same toast as a blank field. FIELDS is non-empty, so the check always runs at
            // least once.
            if (value.isEmpty() || subjects.isEmpty()) {
                Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                return;
            }
            // Values are trimmed first, so "  50 " is sent as "50".
            form.add(new BasicNameValuePair(KEYS[i], value));
        }
        // The spinner position indexes subjects directly, because both were built in the same
        // order from one reply.
        JSONObject s = subjects.get(subject.getSelectedItemPosition());
        form.add(new BasicNameValuePair("staff_id", staffId));
        form.add(new BasicNameValuePair("year_id", year));
        // optString returns "" for a missing key instead of throwing.
        form.add(new BasicNameValuePair("sub_name", s.optString(config_subjects.KEY_SUBJECT)));
        form.add(new BasicNameValuePair("board_name", s.optString(config_subjects.KEY_BOARD)));
        form.add(new BasicNameValuePair("medium_name", s.optString(config_subjects.KEY_MEDIUM)));
        form.add(new BasicNameValuePair("class_name", s.optString(config_subjects.KEY_CLASS)));
        post(this, "http://school-portal.example/webservices-staff/Add-Test.php", form);
    }

    /** Posts the form in the background, toasts the trimmed reply and finishes on "success". */
    static void post(final Activity activity, final String url, final List<NameValuePair> form) {
        // The HTTP call runs in doInBackground, off the main thread. onPostExecute runs back on
        // the main thread, where the toast and finish() are called.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... none) {
                try {
                    HttpPost httpPost = new HttpPost(url);
                    // The form is encoded as UTF-8, so non-ASCII text in descriptions or names is
                    // sent intact.
                    httpPost.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
                    // Reads the whole reply body as one UTF-8 string.
                    return EntityUtils.toString(new DefaultHttpClient().execute(httpPost).getEntity(), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure becomes an empty reply, so onPostExecute never gets null. An
                    // empty reply shows an empty toast and keeps the screen open.
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // Trimming removes surrounding whitespace and newlines before the reply is shown
                // and checked.
                String s = result.trim();
                // Uses the application context, which outlives the activity that may be finished
                // just below.
                Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_LONG).show();
                // Any reply containing "success", such as "Test added successfully", closes the
                // screen. Other replies leave it open for another try.
                if (s.contains("success")) {
                    activity.finish();
                }
            }
        }.execute();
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

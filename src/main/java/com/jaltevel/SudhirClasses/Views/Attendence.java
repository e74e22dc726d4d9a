/*
 * Lists one student's attendance records in a grid. onCreate takes the student number from the NO
 * intent extra, and getData sends a Volley GET to the attendance web service with that number.
 * Volley's listener passes the response body to showJSON on the main thread. showJSON copies each
 * record's testDate and time into two parallel lists and hands both to AttendenceAdapter, with a
 * toast when the adapter has no items.
 */
package com.jaltevel.SudhirClasses.Views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.Adapters.AttendenceAdapter;
import com.jaltevel.SudhirClasses.MyUtility;
import com.jaltevel.SudhirClasses.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attendence extends AppCompatActivity {
    String id,date,status;
    GridView listView;
    /**
     * Parallel lists in which index i of both holds the same record. showJSON only appends to them
     * and never clears them.
     */
    ArrayList<String> date_array = new ArrayList<>();
    ArrayList<String> status_array = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence);

        getSupportActionBar().setTitle("   Attendence");
        listView =(GridView) findViewById(R.id.grid_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final BitmapDrawable back = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.back8));
        getSupportActionBar().setBackgroundDrawable(back);

        // Shows the no-connection toast early if a network type reports DISCONNECTED, but the
        // request is sent either way.
        isNetOn();
        // getStringExtra gives null when the extra is missing, and getData calls equals on id, so
        // callers must pass NO.
        id = this.getIntent().getStringExtra("NO");
        getData();
    }
    private boolean isNetOn() {
        boolean connected = false;
        ConnectivityManager c = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (MyUtility.state(c, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || MyUtility.state(c, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING || MyUtility.state(c, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || MyUtility.state(c, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
            connected=true;
        } else if (MyUtility.state(c, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || MyUtility.state(c, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(getApplicationContext(), " Sorry! You are not Connect with Internet",Toast.LENGTH_LONG).show();
            connected=false;
        }
        return connected;
    }
    private void getData() {
        if(id.equals("")){
            Toast.makeText(getApplicationContext(),"Please enter an id", Toast.LENGTH_LONG).show();
            return;
        }
        String url="http://institute-portal.example/webservices/attendance.php?no="+id;
        Log.e("data",url);
        // Constructing StringRequest with just a URL and two listeners makes it a GET request.
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers the response on the main thread, so showJSON may set the
                        // grid's adapter directly.
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    // A failed request leaves the grid as it was and says so.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                    }
                });
        // A new RequestQueue is created for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
    /**
     * Expects an object whose result array holds objects with testDate and time strings, such as
     * {"result":[{"testDate":"…","time":"…"}]}. A missing key or malformed body throws
     * JSONException, which is printed. Records read before the failure stay in the lists, but no
     * adapter is set.
     */
    private void showJSON(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray result = jsonObject.getJSONArray("result");
            JSONObject collegeData;
            for(int i=0;i<result.length();i++)
            {
                collegeData = result.getJSONObject(i);
                date = collegeData.getString("testDate");
                // The time field is kept as the record's status and is matched to its date by
                // index.
                status = collegeData.getString("time");
                date_array.add(date);
                status_array.add(status);
            }
            final AttendenceAdapter adapter = new AttendenceAdapter(getApplicationContext(),date_array,status_array);
            listView.setAdapter(adapter);
            // An empty result array still sets an adapter, and this toast shows when that adapter
            // reports no items.
            if(adapter.isEmpty()){
                Toast.makeText(getApplicationContext(),"No Attendance details are available",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

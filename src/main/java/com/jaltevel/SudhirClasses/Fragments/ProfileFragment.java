/*
 * Shows one student's profile for the username stored under "username" in the "testapp" shared
 * preferences. When a network is active or connecting, getData requests the profile with Volley,
 * and showJSON fills the text views, replaces the stored profile row in DatabaseHelper, loads the
 * photo with Glide and then calls getSubjects, whose reply showSubjects turns into the grid.
 * Offline, loadNames fills the views from the stored row instead. The subject request needs the id
 * parsed by showJSON, so it cannot run before that response arrives. A receiver for
 * DATA_SAVED_BROADCAST is registered with each new view and removed in onDestroyView.
 */
package com.jaltevel.SudhirClasses.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.jaltevel.SudhirClasses.Adapters.SubjectAdapter;
import com.jaltevel.SudhirClasses.DatabaseHelper;
import com.jaltevel.SudhirClasses.Name;
import com.jaltevel.SudhirClasses.Pojo.Config1;
import com.jaltevel.SudhirClasses.Pojo.Config_Subject;
import com.jaltevel.SudhirClasses.Pojo.Config_TestMark;
import com.jaltevel.SudhirClasses.MyUtility;
import com.jaltevel.SudhirClasses.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {

    ImageView imageView;
    /**
     * Copy of username used to build the profile URL; getData sends nothing and shows a toast when
     * it is empty.
     */
    public String value_username;
    GridView gridView;
    /**
     * s_id shows the SRno value and s_no the mobile number; only the online path sets s_no, since
     * loadNames has no mobile value to show.
     */
    TextView s_name,s_no,s_bday,s_id,s_gender;
    /**
     * Filled from the first object of the profile reply by showJSON; id is the SId value that
     * getSubjects appends to its URL, and subjects holds the last item read in showSubjects.
     */
    String no="",id="",name="",gender="",DOB="",cno1="",board="",medium="",class_name="",subjects,photo="";
    /**
     * Backs the SubjectAdapter given to the grid; showSubjects clears it first so a second reply
     * does not append to the first.
     */
    ArrayList<String> subject=new ArrayList<>();

    String i,no1;

    //a broadcast to know weather the data is synced or not
    public static final String DATA_SAVED_BROADCAST = "net.simplifiedcoding.datasaved";
    /**
     * Registered for DATA_SAVED_BROADCAST each time the view is created, so each registration must
     * be matched by the unregister in onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver;
    private List<Name> names1;

    /**
     * Null when nothing was stored under "username"; getData calls equals on its copy, so a stored
     * value is expected before this screen opens.
     */
    String username;

    private ListView listViewNames;
    /**
     * Local store for the profile row: showJSON deletes and re-adds it, and loadNames reads it
     * when offline.
     */
    private DatabaseHelper db;


    //1 means data is synced and 0 means data is not synced
    public static final int NAME_SYNCED_WITH_SERVER = 1;
    /**
     * showJSON passes NAME_SYNCED_WITH_SERVER when it saves a profile it has just received.
     */
    public static final int NAME_NOT_SYNCED_WITH_SERVER = 0;

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and parameterless.
     */
    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        imageView=(ImageView) view.findViewById(R.id.profile);
        s_name=(TextView) view.findViewById(R.id.s_name);

        s_no=(TextView) view.findViewById(R.id.s_no);
        s_id=(TextView) view.findViewById(R.id.s_id);
        s_gender=(TextView) view.findViewById(R.id.s_gender);
        s_bday=(TextView) view.findViewById(R.id.s_bday);

        gridView=(GridView) view.findViewById(R.id.grid_view);

        // MODE_PRIVATE limits the preferences file to this app; the file and key names must match
        // wherever the username is saved.
        SharedPreferences preferences = getActivity().getSharedPreferences("testapp", Context.MODE_PRIVATE);
        username = preferences.getString("username", null);

        Log.e("aaaak",username);
        value_username=username;


        //Creating database and table
        db = new DatabaseHelper(getActivity());


        //Initializing names list
        names1 = new ArrayList<>();

        // Fetch from the server when online, otherwise show the locally stored profile
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, hence the null check
        // first.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connecting network also counts, so a request may fail while the link comes up; the
        // error listener then shows its toast and the views stay as inflated.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            getData();

        } else {
            // Only name, roll number, birth date and gender come back from the local row; the
            // photo and subject grid stay empty offline.
            loadNames();

        }



        //Creating broadcast receiver
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };


        // Registered on the activity, so without the matching unregister it would outlive this
        // view.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter(DATA_SAVED_BROADCAST));

        return view;
    }

    private void loadNames() {

        Cursor cursor = db.getProfile();
        // An empty table makes moveToFirst false and leaves the views as inflated; with several
        // rows each overwrites the one before, so the last row's values stay on screen.
        if (cursor.moveToFirst()) {
            do {
                s_name.setText(cursor.getString(cursor.getColumnIndex("p_name")));
                s_id.setText(cursor.getString(cursor.getColumnIndex("p_roll_no")));
                s_bday.setText(cursor.getString(cursor.getColumnIndex("p_dob")));
                s_gender.setText(cursor.getString(cursor.getColumnIndex("p_gender")));

            } while (cursor.moveToNext());
        }
        // Closed after the loop so the cursor's database resources are released whether or not a
        // row was read.
        cursor.close();

    }



    public void getData() {
        // An empty username stops here with a toast; no request is queued.
        if(value_username.equals("")){
            Toast.makeText(getActivity(), "Please enter an id_user", Toast.LENGTH_LONG).show();
            return;
        }

        //Creating a string request
        String url = Config1.URL+ value_username;
        Log.e("data",url);
        // A StringRequest with no method argument is a GET; Volley delivers both listeners on the
        // main thread, so showJSON can touch the views directly.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSON(response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error){
                        // the user may have left the screen
                        if (getActivity() != null) {
                            // Timeouts, HTTP error statuses and lost connections all reach this
                            // same message; nothing is read from the local store here.
                            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_LONG).show();
                        }
                    }
                });

        //Creating a Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    /**
     * Expects a reply shaped like {"result":[{"SRno":...,"SId":...,...}]} and uses only its first
     * object.
     */
    public void showJSON(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONArray result = jsonObject.getJSONArray(Config1.JSON_ARRAY);

            // An empty array makes getJSONObject(0) throw, so nothing is shown or saved.
            JSONObject collegeData = result.getJSONObject(0);
            no = collegeData.getString(Config1.KEY_RNO);
            id = collegeData.getString(Config1.KEY_RID);
            name = collegeData.getString(Config1.KEY_NAME);
            gender = collegeData.getString(Config1.KEY_GENDER);
            DOB = collegeData.getString(Config1.KEY_DOB);
            cno1 = collegeData.getString(Config1.KEY_cno);
            board = collegeData.getString(Config1.KEY_BOARD);
            medium = collegeData.getString(Config1.KEY_MEDIUM);
            class_name = collegeData.getString(Config1.KEY_CLASS);
             // A missing key throws before any view is updated, so the screen never shows half a
             // new profile, though fields read before the missing key keep their new values.
             photo = collegeData.getString(Config1.KEY_PHOTO);

            s_name.setText(name);
            s_id.setText(no);
            s_no.setText(cno1);
            s_bday.setText(DOB);
            s_gender.setText(gender);
            // Deleting first keeps one stored profile row; only number, name, gender and birth
            // date are kept for offline use.
            db.DeleteProfile();
            db.addProfile(no, name, gender, DOB, NAME_SYNCED_WITH_SERVER);
            // the rest needs the screen, which the user may have left
            if (getActivity() == null) {
                return;
            }

            String src = "http://portal.example/uploads/"+photo;
            // Glide.with(this) ties the image load to this fragment's lifecycle, so it stops when
            // the fragment is destroyed.
            Glide.with(this).load(src).into(imageView);
            // Runs after id has been set above, which the subject URL needs.
            getSubjects();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts getData as a side effect and returns true when mobile or Wi-Fi reports CONNECTED or
     * CONNECTING; otherwise a DISCONNECTED state on either gives a toast and false.
     */
    private boolean isNetOn(){
        ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);


        if (MyUtility.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                MyUtility.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                MyUtility.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                MyUtility.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
            getData();
            return true;

        } else if (MyUtility.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                MyUtility.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(getActivity(), "Sorry! You are not Connected with Internet", Toast.LENGTH_LONG).show();
            return false;
        }
        // Reached when neither network is connected, connecting or disconnected, for example both
        // SUSPENDED; returns false without a toast.
        return false;
    }

    private void getSubjects() {
        // id comes from showJSON's SId value; this is only called from there, after it is set.
        String url = Config_Subject.DATA_URL_SUBJECT + id;
        Log.e("data",url);
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showSubjects(response);
                    }
                },
                new Response.ErrorListener() {
                    // Failures are dropped silently; the grid keeps whatever adapter it had.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        // getContext is non-null here because showJSON returns early when the activity is gone,
        // before calling this.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    private void showSubjects(String response) {
        // the user may have left the screen
        if (getContext() == null) {
            return;
        }
        // a view made again loads its subjects again, so start from none
        subject.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Each object in the "result" array gives one "STAMT" string; these Config_TestMark
            // names hold the same strings as Config_Subject's.
            JSONArray result = jsonObject.getJSONArray(Config_TestMark.JSON_ARRAY_TESTMARKS);

            // For example, three objects in result give three entries in subject, in reply order.
            for (int i = 0; i < result.length(); i++) {
                JSONObject jo = result.getJSONObject(i);

                subjects = jo.getString(Config_TestMark.KEY_STAMT_TESTMARKS);
                subject.add(subjects);
            }

            // A new adapter replaces the old one each time, so the grid shows exactly the list
            // just parsed.
            SubjectAdapter adapter = new SubjectAdapter(getContext(), subject);
            gridView.setAdapter(adapter);

            // True only when result was empty; the grid then stays blank with this toast.
            if (adapter.isEmpty())
                Toast.makeText(getContext(), "List of subjects is not available", Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            // A missing "STAMT" key or a non-JSON reply lands here; no adapter is set, and subject
            // keeps the items added before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // the receiver registered in onCreateView goes with the view
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }
}

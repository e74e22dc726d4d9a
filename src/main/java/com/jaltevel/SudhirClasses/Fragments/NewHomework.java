/*
 * Shows the new-homework list for the id in the host activity's intent extra "NO", fetched from
 * the web service when a network is active or connecting and read from SQLite otherwise. getData
 * sends the request; showJSON clears the stored table, saves every entry in the reply and then
 * calls loadNames, so both paths end by rebuilding names from the database and setting a
 * HomeworkAdapter over it. A failed request also falls back to loadNames. A receiver for
 * DATA_SAVED_BROADCAST is registered with the activity while the view exists and unregistered in
 * onDestroyView.
 */
package com.jaltevel.SudhirClasses.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.Adapters.HomeworkAdapter;
import com.jaltevel.SudhirClasses.DatabaseHelper;
import com.jaltevel.SudhirClasses.Name;
import com.jaltevel.SudhirClasses.MyUtility;
import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.model_qPaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewHomework extends Fragment {
    Context context;
    List<model_qPaper> rows;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    RecyclerView.Adapter recyclerViewadapter;
    /**
     * Action the receiver in onCreateView is registered for.
     */
    public static final String DATA_SAVED_BROADCAST = "net.simplifiedcoding.datasaved";
    public static final int NAME_SYNCED_WITH_SERVER = 1;
    public static final int NAME_NOT_SYNCED_WITH_SERVER = 0;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;

    private BroadcastReceiver broadcastReceiver;
    private ListView listViewNames;
    /**
     * Backs the HomeworkAdapter directly; loadNames clears it and refills it from the database.
     */
    private List<Name> names;
    private DatabaseHelper db;
    public String a1;

    /**
     * i holds the "NO" extra appended to the request URL; id, name and desc hold the reply entry
     * being parsed in showJSON.
     */
    String i,desc,id,name,p_name,u_id;
    ProgressBar progressBar;
    String agree_no;
    String agree_date;
    String agree_file;
    HomeworkAdapter agreeAdapter;
    ArrayList<HashMap<String, String>> agreement_List;

    int user_id;


    private static String value_userid;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View getview= inflater.inflate(R.layout.fragment_new_homeworl, container, false);
        context=getContext();
        agreement_List = new ArrayList<>();
        db = new DatabaseHelper(getActivity());
        names = new ArrayList<>();
        rows = new ArrayList<>();

        recyclerView = (RecyclerView) getview.findViewById(R.id.q_paper);
        recyclerView.setHasFixedSize(true);

        recyclerViewlayoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(recyclerViewlayoutManager);
        i=getActivity().getIntent().getStringExtra("NO");

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no default network, so that case is treated as
        // offline.
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            getData();
        }
        else
        {
            loadNames();

        }


        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        //registering the broadcast receiver
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter(DATA_SAVED_BROADCAST));
        return getview;
    }
    /**
     * Rebuilds names from the table, reading homework_file_path, subject_name, description and
     * status for each record, and sets a new adapter over it; on an empty table names is left
     * empty and no new adapter is set.
     */
    private void loadNames(){
        names.clear();
        Cursor cursor = db.getNewHomework();
        //if the cursor has some data
        if (cursor.moveToFirst()) {
            //looping through all the records
            do {
                //pushing each record in the names list
                Name name = new Name(

                        cursor.getString(cursor.getColumnIndex("homework_file_path")),
                        cursor.getString(cursor.getColumnIndex("subject_name")),
                        cursor.getString(cursor.getColumnIndex("description")),
                        cursor.getInt(cursor.getColumnIndex("status"))

                );
                names.add(name);
            } while (cursor.moveToNext());
            cursor.close();

            recyclerViewadapter = new HomeworkAdapter(names, getContext());
            recyclerView.setAdapter(recyclerViewadapter);
            // names holds exactly the stored records at this point, so with 5 records this scrolls
            // to position 4.
            recyclerView.scrollToPosition(names.size() - 1);
            recyclerViewadapter.notifyDataSetChanged();
        }

    }

    /*
     * saves the record to sqlite and adds it to the names list
     * */
    private void saveNameToLocalStorage(String name,String file,String desc, int sta) {

        // Status 1 marks the record as matching the server; the Name added here is dropped again
        // when showJSON calls loadNames, which clears the list before reading the table.
        db.addNewHomework(name,file,desc, sta);
        Name n = new Name(name,file, desc, sta);
        names.add(n);
    }
    /**
     * Mobile or Wi-Fi connected or connecting starts getData and returns true; either one
     * disconnected shows a toast and returns false; any other mix returns false silently.
     */
    private boolean isNetOn() {
        ConnectivityManager connec = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections

        if ( MyUtility.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                MyUtility.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                MyUtility.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                MyUtility.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED ) {

            getData();

            return true;
        }else if (
                MyUtility.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                        MyUtility.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED  ) {

            Toast.makeText(getContext(), " Sorry! You are not Connected with Internet", Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }
    /**
     * There is no empty-id check here, so an empty extra still sends a request ending in "no=".
     */
    private void getData(){

        String url="http://tuition-app.example/webservices/show_home_work.php?no="+i;
        Log.e("data_urllllll123",url);
        StringRequest stringRequest=new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                showJSON(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // show the stored copy, as when offline
                loadNames();
            }
        });

        // A new request queue is built on each call.
        RequestQueue requestQueue= Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Expects a "result" array of objects with file_path, subject_name and description; after the
     * table is cleared each entry is stored, and loadNames then reads them back, so the list shows
     * what the database holds rather than the reply objects.
     */
    private void showJSON(String response){
        try {
            JSONObject jsonObject=new JSONObject(response);
            JSONArray result=jsonObject.getJSONArray("result");
            // the stored copy is replaced only once the reply has parsed
            db.DeleteNewHomework();

            // If an entry lacks a key, getString throws: earlier entries stay saved, later ones
            // are skipped and loadNames is not reached.
            for (int i = 0; i < result.length(); i++) {
                JSONObject collegeData = result.getJSONObject(i);
                id =collegeData.getString("file_path");
                name =collegeData.getString("subject_name");
                desc = collegeData.getString("description");


                saveNameToLocalStorage(name,id,desc,1);

            }
            // Replaces the Name objects built by saveNameToLocalStorage with the rows read back
            // from SQLite.
            loadNames();
            progressBar.setVisibility(View.GONE);

        }catch (Exception e)
        {
            // Only logged; the list is not rebuilt.
            e.printStackTrace();
        }
    }

    /**
     * Each onCreateView registers a new receiver and this unregisters it, so a fragment whose view
     * is recreated holds one registration at a time.
     */
    @Override
    public void onDestroyView() {
        // the receiver registered in onCreateView goes with the view
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }
}

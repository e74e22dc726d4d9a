/*
 * Shows a fee-installment table (date, total fee, discount, paid, remaining) for the id in the
 * host activity's intent extra "NO". onCreateView adds the header row first, then calls getData
 * when a network is active or connecting, or loadNames otherwise. showJSON clears the stored fees,
 * computes a running remaining balance, saves each entry and calls loadNames, so data rows come
 * only from the database; a failed request also goes to loadNames. Header and data cells share
 * getTextView and the layout helpers, and a receiver for DATA_SAVED_BROADCAST is registered for
 * the life of the view.
 */
package com.jaltevel.SudhirClasses.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.DatabaseHelper;
import com.jaltevel.SudhirClasses.Name;
import com.jaltevel.SudhirClasses.MyUtility;
import com.jaltevel.SudhirClasses.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaidInstallments extends Fragment {
    Context context = getActivity();
    public static final String DATA_SAVED_BROADCAST = "net.simplifiedcoding.datasaved";
    public static final int NAME_SYNCED_WITH_SERVER = 1;
    public static final int NAME_NOT_SYNCED_WITH_SERVER = 0;
    private BroadcastReceiver broadcastReceiver;
    private ListView listViewNames;
    private List<Name> names;
    private DatabaseHelper db;

    /**
     * The "NO" extra, appended to the fees request URL.
     */
    String i;


    /**
     * Table that addHeaders and loadNames append rows to; nothing in this class removes rows.
     */
    TableLayout t1;

    /**
     * Fields of the reply entry being parsed in showJSON.
     */
    String date_fees,total_amt,paid_amt,number,rem_amount,discount1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View getview= inflater.inflate(R.layout.fragment_paid_installments, container, false);
        t1=(TableLayout)getview.findViewById(R.id.table);
        db = new DatabaseHelper(getActivity());
        names = new ArrayList<>();

        i=getActivity().getIntent().getStringExtra("NO");
        // The header goes in before either data path, so it is the table's first row.
        addHeaders();
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no default network, so the stored fees are shown instead.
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
     * Appends one TableRow per stored fee record with five cells in the header's column order:
     * date_fees, total_amt, discount1, paid_amt, rem. Each cell's view id is the record's cursor
     * position, so all five cells in a row share an id. Rows are appended, not replaced.
     */
    private void loadNames(){
        // a reply that comes after the user left has no activity to build rows in
        if (getActivity() == null) {
            return;
        }
        // An empty table skips the loop and leaves only the header.
        Cursor cursor = db.getFees();
        //if the cursor has some data
        if (cursor.moveToFirst()) {
            //looping through all the records
            do {
                TableRow tr = new TableRow(getActivity());
                tr.setLayoutParams(getLayoutParams());


                //adding each column of the record to the row
                tr.addView(getTextView(cursor.getPosition(),

                        cursor.getString(cursor.getColumnIndex("date_fees")), Color.BLACK, 0, ContextCompat.getColor(getActivity(), R.color.light_red)));


                tr.addView(getTextView(cursor.getPosition(),

                        cursor.getString(cursor.getColumnIndex("total_amt")), Color.BLACK, 0, ContextCompat.getColor(getActivity(), R.color.light_red)));

                tr.addView(getTextView(cursor.getPosition(),

                        cursor.getString(cursor.getColumnIndex("discount1")), Color.BLACK, 0, ContextCompat.getColor(getActivity(), R.color.light_red)));

                tr.addView(getTextView(cursor.getPosition(),

                        cursor.getString(cursor.getColumnIndex("paid_amt")), Color.BLACK, 0, ContextCompat.getColor(getActivity(), R.color.light_red)));

                tr.addView(getTextView(cursor.getPosition(),

                        cursor.getString(cursor.getColumnIndex("rem")), Color.BLACK, 0, ContextCompat.getColor(getActivity(), R.color.light_red)));


                // Table layout params are used because the row is added to a TableLayout.
                t1.addView(tr, getTblLayoutParams());


            } while (cursor.moveToNext());

        }
        // Closed whether or not the table had rows.
        cursor.close();

    }

    /*
     * saves the fee record to sqlite
     * */
    private void saveNameToLocalStorage(String date_fees,String name,String gen, String DOB,String flags,int sta) {

        // Arguments pass straight through; showJSON calls this with date, total, discount, paid,
        // remaining and status 1.
        db.addFees(date_fees,name, gen, DOB,flags, sta);
    }
    /**
     * Returns true when mobile or Wi-Fi is connected or connecting, false with a toast when either
     * is disconnected, and false silently otherwise; it starts no request itself.
     */
    private boolean isNetOn() {
        ConnectivityManager c = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);




        if ( MyUtility.state(c, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                MyUtility.state(c, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                MyUtility.state(c, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                MyUtility.state(c, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED )
        {
            return true;
        }
        else if ( MyUtility.state(c, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                MyUtility.state(c, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED  )
        {
            Toast.makeText(getContext()," Sorry! You are not Connect with Internet", Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }
    /**
     * Builds the dark header row with white bold cells; their labels and order must match the five
     * cells loadNames adds for each record.
     */
    public void addHeaders() {

        /** Create a TableRow dynamically **/
        TableRow tr = new TableRow(getActivity());
        tr.setLayoutParams(getLayoutParams());

        /** Creating a TextView to add to the row **/

        TextView id = getTextView(0, "Date", Color.WHITE, Typeface.BOLD,Color.parseColor("#424242"));
        tr.addView(id);  // Adding textView to tablerow.

        TextView fee = getTextView(0, "Total Fee", Color.WHITE, Typeface.BOLD,Color.parseColor("#424242"));
        tr.addView(fee);

        TextView indv = getTextView(0, "Discount", Color.WHITE, Typeface.BOLD, Color.parseColor("#424242"));
        tr.addView(indv); // Adding textView to tablerow.

        TextView days = getTextView(0, "Paid", Color.WHITE, Typeface.BOLD, Color.parseColor("#424242"));
        tr.addView(days);

        TextView ro = getTextView(0, "Remaining", Color.WHITE, Typeface.BOLD, Color.parseColor("#424242"));
        tr.addView(ro);  // Adding textView to tablerow.
        // Add the TableRow to the TableLayout
        t1.addView(tr, getTblLayoutParams());
    }
    /**
     * Makes one table cell; the text is upper-cased, so labels and values display in capitals,
     * with 30 pixels of padding on every side.
     */
    private TextView getTextView(int id, String title, int color, int typeface, int bgColor) {
        TextView tv = new TextView(getActivity());
        tv.setId(id);
        tv.setText(title.toUpperCase());
        tv.setTextColor(color);
        tv.setPadding(30, 30, 30, 30);
        tv.setTypeface(Typeface.DEFAULT, typeface);
        tv.setBackgroundColor(bgColor);
        tv.setLayoutParams(getLayoutParams());

        return tv;
    }
    /** Global Layout Parameters **/

    private TableRow.LayoutParams getLayoutParams() {
        // Cells fill their column width and wrap their height, with a 2-pixel margin on the left
        // and bottom.
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 0, 0, 2);

        return params;
    }
    /**
     * Rows fill the table's width and wrap their own height.
     */
    private TableLayout.LayoutParams getTblLayoutParams() {
        return new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
    }
    private void getData(){
        // An empty id stops with a toast before any request is sent, leaving just the header.
        if (i.equals(""))
        {
            Toast.makeText(getContext(), "Please enter an id", Toast.LENGTH_LONG).show();
            return;
        }
        String url="http://tuition-app.example/webservices/fees.php?no="+i;
        Log.e("data",url);
        // Volley delivers both callbacks on the main thread, so showJSON and loadNames can add
        // views directly.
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
     * Reads the "result" array and keeps a running balance: total starts from the first entry's
     * STAMT, and each entry subtracts its discount and paid amount, storing the new balance as
     * that entry's remaining amount. For STAMT 10000 with entries (DISC 500, SRDT 3000) then (DISC
     * "NaN", SRDT 2000), the remaining values are 6500 and then 4500.
     */
    private void showJSON(String response){

        int total = 0;
        try {
            JSONObject jsonObject=new JSONObject(response);
            JSONArray result=jsonObject.getJSONArray("result");
            // the stored copy is replaced only once the reply has parsed
            db.DeleteFees();
            for (int i =0; i<result.length();i++){
                JSONObject collegeData=result.getJSONObject(i);
                // SRNO is stored and shown in the Date column, and SRDT in the Paid column.
                date_fees=collegeData.getString("SRNO");
                paid_amt =collegeData.getString("SRDT");


                // rem_amount is read, but the Remaining column uses the computed balance instead.
                rem_amount =collegeData.getString("SRFS");
                total_amt =collegeData.getString("STAMT");
                discount1=collegeData.getString("DISC");

                // An empty or "NaN" discount counts as zero, so parseInt below gets a number.
                if(discount1.equals("")||discount1.equals("NaN")) {
                    discount1 = "0";
                }

                // Only the first entry sets the starting total; later entries' STAMT is stored for
                // display but does not change the balance.
                if(i==0)
                {
                    total=Integer.parseInt(total_amt);
                }



                // DISC and SRDT must be whole-number strings here, as must the first entry's
                // STAMT.
                int rem=total-(Integer.parseInt(discount1)+Integer.parseInt(paid_amt));
                total=rem;
                saveNameToLocalStorage(date_fees,total_amt,discount1,paid_amt,String.valueOf(rem),1);



            }
            // Draws the saved entries below the header.
            loadNames();
        }catch (JSONException e)
        {
            // A JSON error is logged; if it comes after the delete, entries saved so far are kept
            // and no rows are drawn.
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the receiver that the matching onCreateView registered, one per view.
     */
    @Override
    public void onDestroyView() {
        // the receiver registered in onCreateView goes with the view
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }
}

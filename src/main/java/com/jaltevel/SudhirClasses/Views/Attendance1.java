/*
 * Shows a student's attendance as a web page in a WebView that sits inside a pull-to-refresh
 * layout. onCreate reads attendance_id from the ID shared preferences, appends it to the Calendar
 * web service URL and loads that page. isNetworkAvailable picks the WebView cache mode before the
 * load. A background thread hides the first refresh indicator after a delay, and a later pull
 * reloads the page only when isNetOn reports a connection. The two connectivity checks differ:
 * isNetOn asks MyUtility.state about the mobile and Wi-Fi types, while isNetworkAvailable looks at
 * the active network.
 */
package com.jaltevel.SudhirClasses.Views;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jaltevel.SudhirClasses.MyUtility;
import com.jaltevel.SudhirClasses.R;

public class Attendance1 extends AppCompatActivity {
    String id,attendance_id;
    /**
     * Counts the background thread's passes from 0 to 100, and onCreate resets it before the
     * thread starts.
     */
    private int progressStatus = 0;
    SwipeRefreshLayout swipeRefreshLayout;
    WebView mwebView;
    ProgressBar progressBar;
    /**
     * Created while the activity is constructed on the main thread, so runnables the background
     * thread posts here run on the main thread, where views may be changed.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance1);

        getSupportActionBar().setTitle("   Attendance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs before the views are looked up, and its only visible effect here is the
        // no-connection toast when a network type reports DISCONNECTED.
        isNetOn();
        mwebView = (WebView) findViewById(R.id.webView12);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        progressStatus = 0;
        // The indicator shows at once, and the thread below hides it again.
        swipeRefreshLayout.setRefreshing(true);
        // Hide the refresh indicator after a delay while the page loads
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each of the 100 passes sleeps 100 ms and then posts a hide for 5000 ms later, so
                // the first hide runs about 5.1 s after the thread starts.
                while (progressStatus < 100) {
                    progressStatus += 1;

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    },5000);
                }
            }
        }).start(); // Start the operation

        // Mode 0 is Context.MODE_PRIVATE. A missing attendance_id comes back as null, and string
        // concatenation then puts the text null into the URL.
        SharedPreferences pref2 = getApplicationContext().getSharedPreferences("ID", 0);
        id = pref2.getString("id", null);
        attendance_id = pref2.getString("attendance_id", null);
        String url_newLead = "http://institute-portal.example/webservices/Calendar/index.php?inquiry_id="+attendance_id;

        WebSettings webSettings = mwebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mwebView.getSettings().setLoadWithOverviewMode(true);
        mwebView.getSettings().setUseWideViewPort(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        mwebView.setWebViewClient(new WebViewClient());

        mwebView.getSettings().setAllowFileAccess(true);
        mwebView.getSettings().setJavaScriptEnabled(true);

        // With a connection the page loads normally. Without one, the page comes from the cache.
        if(isNetworkAvailable()) {
            // LOAD_DEFAULT follows the normal HTTP caching rules.
            mwebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mwebView.loadUrl(url_newLead);
        }else if (!isNetworkAvailable()) {
            // LOAD_CACHE_ELSE_NETWORK uses a stored copy even if it has expired, and goes to the
            // network only when nothing is stored.
            mwebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mwebView.loadUrl(url_newLead);

            Toast.makeText(getApplicationContext(), " Sorry! You are not Connect with Internet",Toast.LENGTH_LONG).show();
        }

        //////////////////swipe///////////////////////////////////////////////////////////////////////////////
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // This method performs the actual data-refresh operation.
                        // The method calls setRefreshing(false) when it's finished.
                        if(isNetOn()) {
                            mwebView.reload();
                            // The colour scheme is set only here, on a pull that finds a
                            // connection.
                            swipeRefreshLayout.setColorSchemeResources(R.color.bg_screen1,
                                    R.color.bg_screen2, R.color.bg_screen3, R.color.bg_screen4);
                            // The plain WebViewClient gives no finish callback, so the indicator
                            // is hidden after a fixed 3.5 s whether or not the reload has
                            // finished.
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }, 3500);
                        } else {
                            // With no connection the indicator drops at once and the page is not
                            // reloaded.
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(getApplicationContext(), " Sorry! You are not Connect with Internet", Toast.LENGTH_LONG).show();
                        }
                    }
                }
        );
    }

    /**
     * True only when an active network exists and reports connected. No active network gives null
     * and so returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns true when either mobile or Wi-Fi reports CONNECTED or CONNECTING. Otherwise it
     * returns false, and it shows a toast only when one of them reports DISCONNECTED, so states
     * such as SUSPENDED or UNKNOWN return false without a toast.
     */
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
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow, enabled in onCreate, acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

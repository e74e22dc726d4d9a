/*
 * Shows one month of a student's attendance on an MCalendarView, with present days in green,
 * absent days in red and today in blue, and present and absent totals beneath. The student number
 * comes from the NO intent extra. getData fetches that student's attendance entries from the web
 * service, and showJSON, run on the main thread by Volley's callback, walks the entries to place
 * marks and count days. The shown month lives in the fields y and m, and d bounds the days
 * counted. onCreate sets these to today, and the month-change listener resets them before each new
 * fetch, so they must be set before getData runs.
 */
package com.jaltevel.SudhirClasses.Views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltevel.SudhirClasses.MyUtility;
import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.mcalendarview.MCalendarView;
import com.jaltevel.SudhirClasses.mcalendarview.MarkStyle;
import com.jaltevel.SudhirClasses.mcalendarview.listeners.OnDateClickListener;
import com.jaltevel.SudhirClasses.mcalendarview.listeners.OnMonthChangeListener;
import com.jaltevel.SudhirClasses.mcalendarview.vo.DateData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    public class Calender extends AppCompatActivity {

        MCalendarView calendarView;
        String id,date,firstDateText,status,dd;
        TextView c_date,year1,day,absent,present;
        ArrayList<String> date_array = new ArrayList<>();
        ArrayList<String> dateList;
        ArrayList<String> status_array = new ArrayList<>();
        GridView listView;
        ImageView previous,next;
        /**
         * y and m hold the shown year and month, with the month counted from 1, and d is the first
         * day not counted in that month. y1 and m1 take the same values as y and m on each month
         * change.
         */
        int y,d,m,m1,currentMonth,y1;
        String day1,name;
        /**
         * Hold the year, month and day parts of a testDate after splitting on "-". dates keeps the
         * last entry walked, and the checks after showJSON's loop rely on it.
         */
        String[] dates = { "0","0","0" };
        String[] firstDate = { "0","0","0" };
        /**
         * Running totals for the shown month: showJSON adds to them and zeroes them after writing
         * the labels.
         */
        int cnt_present=0,cnt_absent=0,cnt_present1=0,cnt_absent1=0;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_calender);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("  Attendance");

            final BitmapDrawable back = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.back8));
            getSupportActionBar().setBackgroundDrawable(back);

            previous = (ImageView) findViewById(R.id.previous);
            next = (ImageView) findViewById(R.id.next);
            c_date = (TextView) findViewById(R.id.date);
            absent = (TextView) findViewById(R.id.absent);
            present = (TextView) findViewById(R.id.present);


            isNetOn();
            id = this.getIntent().getStringExtra("NO");
            Calendar c = Calendar.getInstance();

            y = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1. currentMonth keeps this month so later
            // paging can be told apart from it.
            m = c.get(Calendar.MONTH)+1;
            d = c.get(Calendar.DATE);
            currentMonth=m;
            c.set(Calendar.MONTH, m-1);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMM"); // the month name abbreviated
            simpleDateformat.setCalendar(c);
            name = simpleDateformat.format(c.getTime());

            year1=(TextView)findViewById(R.id.year);
            day=(TextView)findViewById(R.id.day);

            year1.setText(name+"-"+y);


            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
            // array index; Wednesday is 4, for example, and gives Wed.
            int currentDay = c.get(Calendar.DAY_OF_WEEK);
            String[] days = new String[] {"Sun", "Mon", "Tue", "Wed","Thur", "Fri", "Sat"};
            day1 = days[currentDay - 1];
            day.setText(day1);
            c_date.setText(String.valueOf(d));


            calendarView = (MCalendarView) findViewById(R.id.calendar);
            // Today gets the blue mark. showJSON only marks days below d, so in the current month
            // today is not painted over.
            calendarView.markDate(
                    new DateData(y, m, d).setMarkStyle(new MarkStyle(1, Color.parseColor("#0927ed")))
            );

            calendarView.setOnMonthChangeListener(new OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {

                    Calendar c = Calendar.getInstance();
                    // Avoid rolling into the next month when today's day is past the month's end
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.set(Calendar.MONTH, month-1);
                    SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMM"); // the month name abbreviated
                    simpleDateformat.setCalendar(c);
                    name = simpleDateformat.format(c.getTime());
                    year1.setText(year+"-"+name);

                    y1=year;
                    m1=month;

                    m=m1;
                    y=y1;

                    // In the current month, days are counted up to today. Otherwise d is the day
                    // after the shown month's last day, so all its days are counted.
                    if(m1==currentMonth){
                        Calendar c1 = Calendar.getInstance();
                        d = c1.get(Calendar.DATE);
                    }else {
                        Calendar c1= Calendar.getInstance();
                        c1.set(year, month - 1, 1);
                        // For a 30-day month this gives 31, so the loops in showJSON cover days 1
                        // to 30.
                        d=c1.getActualMaximum(Calendar.DAY_OF_MONTH) + 1;
                    }
                    // Fetches the full entry list again, since the URL carries no month; showJSON
                    // then keeps only entries matching the new y and m.
                    getData();
                }
            });
            calendarView.setOnDateClickListener(new OnDateClickListener() {
                @Override
                public void onDateClick(View view, DateData date) {
                    date.getMarkStyle();
                }
            });
            getData();

            previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calendarView.setCurrentItem(calendarView.getCurrentItem() - 1);
                }
            });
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
        /**
         * An empty id shows a toast and sends no request. A network error shows a toast.
         */
        private void getData() {
            // id must be non-null, since equals is called on it directly.
            if(id.equals("")){
                Toast.makeText(getApplicationContext(),"Please enter an id", Toast.LENGTH_LONG).show();
                return;
            }
            final String url="http://institute-portal.example/webservices/attendance.php?no="+id;
            Log.e("data",url);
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
                            Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                        }
                    });
            // A new queue is made on each call, so every month change sends its own request.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
        }
        /**
         * Parses the result array, keeps each distinct testDate, then marks and counts the days of
         * month m in year y. All JSON access happens before the first mark is placed, so a body
         * that fails to parse leaves the calendar and labels untouched.
         */
        private void showJSON(String response){
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray result = jsonObject.getJSONArray("result");
                // An empty result array makes getJSONObject(0) throw JSONException, so nothing is
                // marked and the labels keep their previous counts.
                JSONObject firstEntry = result.getJSONObject(0);
                firstDateText = firstEntry.getString("testDate");
                // testDate is split as year-month-day: element 0 is compared with years, element 1
                // with months and element 2 with days.
                firstDate = firstDateText.split("-");
                JSONObject collegeData;
                for(int i=0;i<result.length();i++)
                {
                    collegeData = result.getJSONObject(i);
                    date = collegeData.getString("testDate");
                    status = collegeData.getString("time");
                    date_array.add(date);
                }
                // date_array is a field that grows on every fetch. Copying it through a
                // LinkedHashSet drops duplicates and keeps first-seen order, so repeated fetches
                // while paging leave one copy of each date.
                final LinkedHashSet<String> list = new LinkedHashSet<>();
                list.addAll(date_array);
                date_array.clear();
                date_array.addAll(list);

                // Day counter carried over from one attendance date to the next
                int j=1;

                // Entries must arrive in ascending date order within a month. Each pass marks the
                // days from j up to the entry's day: the days before it red as absent, the day
                // itself green as present, and then j moves just past it. With d = 6 and entries
                // on days 2 and 4, day 1 is red, day 2 green, day 3 red and day 4 green, which
                // leaves j = 5.
                for(int i=0;i<date_array.size();i++){

                    dd = date_array.get(i);

                    dates = dd.split("-");

                    // An entry whose day is below j, or not below d, finds no match, so the loop
                    // paints every day from j to d - 1 red. j then equals d, and later entries in
                    // this month mark nothing more.
                    if(Integer.parseInt(dates[1])==m && Integer.parseInt(dates[0])==y){
                        while(j<d){
                            if(Integer.parseInt(dates[2])==j){
                                calendarView.markDate(
                                        new DateData(y, m, j).setMarkStyle(new MarkStyle(1, Color.parseColor("#188946")))
                                );
                                // j restarts just after the matched day, so the next entry carries
                                // on from there.
                                j=Integer.parseInt(dates[2]);
                                j=j+1;
                                cnt_present++;
                                break;
                            } else {
                                calendarView.markDate(
                                        new DateData(y, m, j).setMarkStyle(new MarkStyle(1, Color.parseColor("#b72929")))
                                );
                                j=j+1;
                                cnt_absent++;
                            }
                        }
                    } else if(Integer.parseInt(dates[1])==m1 && Integer.parseInt(dates[0])==y1){
                        while(j<31){
                            if(Integer.parseInt(dates[2])==j){
                                calendarView.markDate(
                                        new DateData(y1, m1, j).setMarkStyle(new MarkStyle(1, Color.parseColor("#188946")))
                                );
                                j=Integer.parseInt(dates[2]);
                                j=j+1;
                                cnt_present++;
                                break;
                            } else {
                                calendarView.markDate(
                                        new DateData(y1, m1, j).setMarkStyle(new MarkStyle(1, Color.parseColor("#b72929")))
                                );
                                j=j+1;
                                cnt_absent++;
                            }
                        }
                    }
                }
                // dates still holds the last entry processed. Days after that entry up to the day
                // before today get the absent mark.
                if(Integer.parseInt(dates[1]) == m && Integer.parseInt(dates[0])==y && Integer.parseInt(dates[2])!=d){
                    int date = Integer.parseInt(dates[2]);
                    // Continuing the example with d = 6 and the last entry on day 4, only day 5 is
                    // painted here.
                    for (int i =date+1 ; i<d ;i++){
                        calendarView.markDate(
                                new DateData(y, m, i).setMarkStyle(new MarkStyle(1, Color.parseColor("#b72929")))
                        );}
                }

                    // Counts are shown only when the shown month lies between the first entry's
                    // month and the last entry's month (year and month, counted in months).
                    // Otherwise both counts show 0.
                    if(Integer.parseInt(firstDate[0])*12+Integer.parseInt(firstDate[1])<=y*12+m && Integer.parseInt(dates[0])*12+Integer.parseInt(dates[1])>=y*12+m){
                        // When the last entry falls in the shown month, the days after it up to d
                        // - 1 are added as absences. With d = 6 and the last entry on day 4, cnt
                        // is 2 and adds 1, giving Absent (3) and Present (2). In a past 30-day
                        // month whose last entry is day 28, d = 31 adds 2.
                        if ((Integer.parseInt(dates[1]) == m) && (Integer.parseInt(dates[0]) == y)) {
                            if (Integer.parseInt(dates[2]) != d) {
                                int date = Integer.parseInt(dates[2]);
                                int cnt = d - date;
                                cnt_absent = cnt_absent + (cnt - 1);
                            }
                            absent.setText(" Absent (" + cnt_absent + ")");
                            present.setText(" Present (" + cnt_present + ")");
                            // The totals are fields, so they are zeroed here to stop the next
                            // fetch from adding onto this month's numbers.
                            cnt_absent=0;cnt_present=0;
                        } else {
                            absent.setText(" Absent (" + cnt_absent + ")");
                            present.setText(" Present (" + cnt_present + ")");
                            cnt_absent=0;cnt_present=0;
                        }
                    } else {
                        absent.setText(" Absent (0)");
                        present.setText(" Present (0)");
                        cnt_absent=0;cnt_present=0;
                    }

   } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();

            if (id == android.R.id.home) {
                onBackPressed();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

/*
 * Launcher activity that pairs each list label with a target class by index and starts the chosen
 * screen. Before each launch it writes the typed id and year into two SharedPreferences files. A
 * class that extends the support Fragment is not started itself: the nested Host activity receives
 * its class name, builds a frame in code and attaches the fragment there. Any other class is
 * started directly as an activity.
 */
package com.jaltevel.SudhirClasses.Views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jaltevel.SudhirClasses.AdminModule.AdminDashboard;
import com.jaltevel.SudhirClasses.Contact_us;
import com.jaltevel.SudhirClasses.Fragments.HomeworkRemark;
import com.jaltevel.SudhirClasses.Fragments.NewHomework;
import com.jaltevel.SudhirClasses.Fragments.PaidInstallments;
import com.jaltevel.SudhirClasses.Fragments.ProfileFragment;
import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.StaffModule.StaffTimetable;
import com.jaltevel.SudhirClasses.StaffModule.StudentHomeworkRemark;
import com.jaltevel.SudhirClasses.StaffModule.TestTimetable;

/**
 * Launcher. Stores the typed id and year where the screens read them and opens the chosen screen
 * with the id as "NO". The four fragments are shown in Host.
 */
public class FirstPage extends AppCompatActivity {

    /**
     * A click at position p opens TARGETS[p], so this array and TARGETS must keep the same length
     * and order.
     */
    static final String[] SCREENS = {"Profile", "New Homework", "Homework Remark", "Paid Installments",
            "Timetable", "Attendance", "Attendance Calendar", "Attendance Page", "Contact Us",
            "About Institute", "Staff Timetable", "Test Schedule", "Student Homework Remark", "Admin"};
    /**
     * Holds both Fragment subclasses and activities; open decides for each entry how it is
     * launched.
     */
    static final Class<?>[] TARGETS = {ProfileFragment.class, NewHomework.class, HomeworkRemark.class,
            PaidInstallments.class, Timetable.class, Attendence.class, Calender.class, Attendance1.class,
            Contact_us.class, AboutInstitute.class, StaffTimetable.class, TestTimetable.class,
            StudentHomeworkRemark.class, AdminDashboard.class};

    EditText id_edt, year_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page);

        id_edt = (EditText) findViewById(R.id.id);
        year_edt = (EditText) findViewById(R.id.year);
        ListView screens = (ListView) findViewById(R.id.screens);
        // simple_list_item_1 shows each label as a single line of text in its own row.
        screens.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, SCREENS));
        screens.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes TARGETS directly: tapping "Timetable" (position 4)
                // opens Timetable.class.
                open(TARGETS[position]);
            }
        });
    }

    private void open(Class<?> target) {
        String id = id_edt.getText().toString();
        // commit() writes synchronously, so the values are stored before startActivity runs. Empty
        // fields are saved as empty strings without any check. The same id goes in under three
        // keys across the two files.
        getSharedPreferences("testapp", MODE_PRIVATE).edit()
                .putString("username", id).putString("year_id", year_edt.getText().toString()).commit();
        getSharedPreferences("ID", 0).edit().putString("id", id).putString("attendance_id", id).commit();

        Intent intent;
        // isAssignableFrom is true for Fragment itself and for every subclass of it, so such a
        // target is routed through Host.
        if (Fragment.class.isAssignableFrom(target)) {
            intent = new Intent(this, Host.class);
            // The class travels as a name because Host rebuilds the fragment by reflection from
            // that string.
            intent.putExtra("fragment", target.getName());
        } else {
            intent = new Intent(this, target);
        }
        // Added in both branches, so Host and directly started activities each carry the id.
        intent.putExtra("NO", id);
        startActivity(intent);
    }

    /**
     * Shows one student fragment; the fragment reads "NO" from this activity's intent.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // replace() finds its container by id, and a frame built in code has none until one is
            // assigned.
            frame.setId(R.id.frame_layout);
            setContentView(frame);
            // After recreation the fragment manager restores the earlier fragment itself; adding
            // it again would stack a duplicate.
            if (savedInstanceState == null) {
                // Fragment.instantiate calls the public no-argument constructor. The new
                // fragment's host is this activity, so its intent is the one holding "NO".
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,
                        Fragment.instantiate(this, getIntent().getStringExtra("fragment"))).commit();
            }
        }
    }
}

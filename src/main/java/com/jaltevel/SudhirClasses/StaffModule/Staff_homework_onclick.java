/*
 * Shows one homework image: the "listItem" intent extra is treated as a path under the tutoring
 * site root and loaded into an ImageView with Glide, and the home arrow closes the screen.
 */
package com.jaltevel.SudhirClasses.StaffModule;

import android.app.DownloadManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaltevel.SudhirClasses.R;

public class Staff_homework_onclick extends AppCompatActivity {

    private DownloadManager dm;
    private long enqueue;
    String listItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_homework_onclick);
        getSupportActionBar().setTitle("   Homework");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listItem = getIntent().getStringExtra("listItem");
        ImageView imageView = (ImageView) findViewById(R.id.webView1);

        // The extra is appended exactly as given; if it is missing, the URL ends in "null".
        String img_path = "http://tutoring.example/"+listItem;

        // Glide loads in the background and is bound to the application context, not to this
        // activity's lifecycle.
        Glide.with(getApplicationContext()).load(img_path).into(imageView);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The home arrow enabled in onCreate acts like the Back button.
            case android.R.id.home:
                onBackPressed();

                return true;


        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a screen whose only content is a "Contact No" text label, created in code without a layout
 * file.
 */
package com.jaltevel.SudhirClasses.AdminModule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView label = new TextView(this);
        label.setText("Contact No");
        setContentView(label);
    }
}

/*
 * Shows a static screen: onCreate only inflates the about layout, with no data loading, listeners
 * or menu handling.
 */
package com.jaltevel.SudhirClasses.Views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jaltevel.SudhirClasses.R;

public class AboutInstitute extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle saveInstanceState)
	{
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_about_institute);
	}
}

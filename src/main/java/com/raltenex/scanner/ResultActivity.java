/*
 * Shows a randomly chosen mood: one index selects both the title and the description from two
 * string arrays, so the pair always matches. A task posted for 3 seconds later hides the analysing
 * panel and shows the mood panel. Of the two View handlers, one closes the screen and the other
 * opens the app's store page.
 */
package com.raltenex.scanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

public class ResultActivity extends Activity {

	TextView txtTitle, txtDescription;
	
	ViewGroup wrapAnalyze, wrapMood;
	
	ProgressBar  progress;

	ImageView mImgRotate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		
		txtTitle = findViewById(R.id.txtMood);
		txtDescription = findViewById(R.id.txtDescription);
		
		Random r = new Random();
		// nextInt(8) returns 0 to 7, so both arrays need at least eight entries or the lookup
		// throws.
		int index = r.nextInt(8);
		
		txtTitle.setText(getResources().getStringArray(R.array.mood)[index]);
		txtDescription.setText(getResources().getStringArray(R.array.description)[index]);
		
		wrapAnalyze = findViewById(R.id.wrapAnalyze);
		wrapMood = findViewById(R.id.wrapMood);
		progress = findViewById(R.id.progress);
		
		showMood = new Runnable() {
			
			@Override
			public void run() {
				wrapAnalyze.setVisibility(View.GONE);
				wrapMood.setVisibility(View.VISIBLE);
			}
		};
		
		new Handler().postDelayed(showMood, 3000);
	}
	
	public void btnAgain_Click(View view) {
		finish();
	}
	 
	public void btnAgain_Rate(View view) {
		try {
	     startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.raltenex.scanner"))); 
		} catch (ActivityNotFoundException e) {
			// No app store is installed to open the page.
		}
	}
	Runnable showMood;
	
	
}

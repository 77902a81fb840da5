/*
 * Runs a timed scan while the finger image is held. Touching it down starts an up-and-down
 * animation on the laser group and posts four delayed tasks on one Handler. The tasks at 1, 3 and
 * 5 seconds each vibrate and add to mCount only if the finger button is still pressed. The task at
 * 6 seconds hides the animation and calls AfterScan, which opens ResultActivity when more than two
 * checks counted and otherwise asks the user to retry. mCount is shared by these tasks and is
 * reset when a scan starts and when it ends.
 */
package com.raltenex.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

public class MoodScannerActivity extends Activity {
	
	ImageButton mFinger;
	
	Vibrator mV;
	
	Handler mHandler = new Handler();
	
	ViewGroup  mImage;
	
	int mCount;

	ImageView laser;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		mFinger = findViewById(R.id.imgFinger);
		
		mV = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mImage = findViewById(R.id.laser);
		laser = findViewById(R.id.las);
		
		mFinger.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					BeginScan();
					
				}
				// Returning false leaves the touch to the button itself, so its pressed state is
				// still set and the timed tasks can read it through isPressed.
				return false;
			}
			
		});
		
		first = new Runnable() {
			
			@Override
			public void run() {
				if(mFinger.isPressed()) {
					mV.vibrate(100);
					mCount++;
				}
			}
		};
		
		second = new Runnable() {
			
			@Override
			public void run() {
				if(mFinger.isPressed()) {
					mV.vibrate(100);
					mCount++;
				}
			}
		};
		
		third = new Runnable() {
			
			@Override
			public void run() {
				if(mFinger.isPressed()) {
					mV.vibrate(100);
					mCount++;
				}
			}
		};
		
		forth = new Runnable() {
			
			@Override
			public void run() {
				// after scan
				StopScan();
				AfterScan();
			}
		};
	}

	@SuppressLint("NewApi")
	public void AfterScan() {
		// At most three checks can count, so holding the finger past 5 seconds gives mCount 3 and
		// a success, while releasing before the third check leaves it at 2 or less.
		if(mCount > 2){
			Toast.makeText(getApplicationContext(), "Successfully Scanned!", Toast.LENGTH_LONG).show();
			startActivity(new Intent(getApplicationContext(), ResultActivity.class));
		} else {
			Toast.makeText(getApplicationContext(), "Please place your finger at the right place", Toast.LENGTH_LONG).show();
		}
		
		mCount = 0;
		
	}

	Runnable first, second, third, forth;
	
	public void BeginScan() {
		
		StopScan();
		
		laser.setVisibility(View.VISIBLE);
		
		// Removing pending tasks first means a repeated touch restarts the 6-second timeline
		// instead of running two at once.
		mHandler.removeCallbacks(first);
		mHandler.removeCallbacks(second);
		mHandler.removeCallbacks(third);
		mHandler.removeCallbacks(forth);
		mCount = 0;
		
		mImage.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.updown);
		mImage.startAnimation(anim);
		
		mHandler.postDelayed(first, 1000);
		mHandler.postDelayed(second, 3000);
		mHandler.postDelayed(third, 5000);
		mHandler.postDelayed(forth, 6000);
		
	}

	public void StopScan() {
	 
		mImage.clearAnimation();
		mImage.setVisibility(View.GONE);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		    startActivity(new Intent(this, Freeapp.class));
		    // Drops every pending scan task so none fires after this activity has finished.
		    mHandler.removeCallbacksAndMessages(null);
		    finish();
		return super.onKeyDown(keyCode, event);
	}
}

// Stand-in for the ad service's free-apps offer, which is not rebuilt: a plain screen that says what it is.
package com.raltenex.scanner;

import android.app.Activity;
import android.os.Bundle;

public class Freeapp extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freeapp);
	}
}

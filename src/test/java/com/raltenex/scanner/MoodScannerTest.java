/*
 * Robolectric tests that drive MoodScannerActivity with simulated touches on the finger pad and
 * advances of main-looper time, then check the laser, vibration, toasts and which activity it
 * starts. ResultActivity is built from the intent the scanner actually sent, so its delayed reveal
 * and two buttons are tested with real scan output.
 */
package com.raltenex.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoodScannerTest {

	/**
	 * JUnit makes a new test instance for each test, so every test starts with its own freshly
	 * set-up scanner.
	 */
	MoodScannerActivity scanner = Robolectric.setupActivity(MoodScannerActivity.class);

	void idle(long millis) {
		// Delayed tasks posted by the activities run only as this moves the main looper's clock
		// forward.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch(int action) {
		// A single-pointer event at (1, 1) with down and event time 0 is enough for the pad's
		// touch listener.
		scanner.findViewById(R.id.imgFinger).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	/** Holds the finger on the pad for the given time, then lets the 6 second scan run out. */
	void scan(long held) {
		touch(MotionEvent.ACTION_DOWN);
		idle(held);
		touch(MotionEvent.ACTION_UP);
		// Keeps the total at 6 s from the press, e.g. scan(4000) holds 4000 ms and then waits 2000
		// ms.
		idle(6000 - held);
	}

	Intent started(Class<?> type) {
		Intent intent = shadowOf(scanner).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Fails if the started activity is not declared where the package manager can resolve it.
		assertNotNull(intent.resolveActivity(scanner.getPackageManager()));
		return intent;
	}

	ResultActivity result() {
		// A full 6000 ms hold is the only scan length that succeeds.
		scan(6000);
		return Robolectric.buildActivity(ResultActivity.class, started(ResultActivity.class)).setup().get();
	}

	@Test
	public void heldFingerScansAndOpensResult() {
		View laser = scanner.findViewById(R.id.laser);
		touch(MotionEvent.ACTION_DOWN);
		assertTrue(laser.isShown());
		assertNotNull(laser.getAnimation());
		idle(1000);
		// By 1 s into the hold, a 100 ms vibration has been requested.
		assertEquals(100, shadowOf(scanner.getSystemService(Vibrator.class)).getMilliseconds());
		idle(5000);
		assertEquals(View.GONE, laser.getVisibility());
		assertEquals("Successfully Scanned!", ShadowToast.getTextOfLatestToast());
		started(ResultActivity.class);
	}

	@Test
	public void liftedFingerFailsAndNextScanCountsFromZero() {
		scan(4000);
		scan(2000);
		touch(MotionEvent.ACTION_DOWN);
		idle(3500);
		scan(2000);
		// Three short holds, the last pressed twice, must give exactly three failure toasts and
		// start nothing.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Please place your finger at the right place", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(scanner).getNextStartedActivity());
	}

	@Test
	public void keyOpensFreeappAndClosesScanner() {
		scanner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		started(Freeapp.class);
		assertTrue(scanner.isFinishing());
	}

	@Test
	public void resultShowsMoodWithItsDescriptionAfterProgress() {
		ResultActivity result = result();
		assertTrue(result.findViewById(R.id.progress).isShown());
		idle(3000);
		assertFalse(result.findViewById(R.id.progress).isShown());
		TextView title = result.findViewById(R.id.txtMood), description = result.findViewById(R.id.txtDescription);
		assertTrue(description.isShown());
		// Titles and descriptions are paired by their index in the two arrays.
		int index = Arrays.asList(result.getResources().getStringArray(R.array.mood)).indexOf(title.getText().toString());
		assertEquals(result.getResources().getStringArray(R.array.description)[index], description.getText());
		assertEquals("fonts/Typewriter.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void againClosesResult() {
		ResultActivity result = result();
		((ViewGroup) result.findViewById(R.id.wrapMood)).getChildAt(2).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void rateViewsMarketPage() {
		ResultActivity result = result();
		((ViewGroup) result.findViewById(R.id.wrapMood)).getChildAt(3).performClick();
		Intent intent = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.raltenex.scanner", intent.getDataString());
	}
}

/*
 * A TextView that loads fonts/Typewriter.ttf from the app assets and applies it in both the
 * inflation constructor and the code constructor, so every instance draws in that typeface.
 */
package com.raltenex.scanner;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypewriterTextView extends TextView {
	String TAG = this.getClass().getName();
	Context context;
	String ttfName;
	public TypewriterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		ttfName = "fonts/Typewriter.ttf";
		// A new Typeface is created from assets on each construction.
		setTypeface(Typeface.createFromAsset(context.getAssets(), ttfName));
	}

	public TypewriterTextView(Context context) {
		super(context);
		this.context = context;
		ttfName = "fonts/Typewriter.ttf";
		setTypeface(Typeface.createFromAsset(context.getAssets(), ttfName));
	}

	@Override
	public void setTypeface(Typeface typeface) {
		super.setTypeface(typeface);
	}

}

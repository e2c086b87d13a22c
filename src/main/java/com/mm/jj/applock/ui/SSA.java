package com.mm.jj.applock.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the carousel of the records whose keys the starting Intent carries.
 */
public class SSA extends Activity {

	ImageCarousel carousel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The carousel reads the record keys from the starting Intent.
		carousel = new ImageCarousel(this, this, getIntent());
		setContentView(carousel);
	}

	public static String decryptString(String data, int key) {
		// Returns data unchanged.
		return data;
	}
}

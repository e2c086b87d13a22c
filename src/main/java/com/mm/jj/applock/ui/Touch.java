/*
 * Hands every touch to the carousel's fling detector and always returns true, so the view takes
 * the whole gesture. A CarouselException is ignored.
 */
package com.mm.jj.applock.ui;

import android.view.MotionEvent;
import android.view.View;

class Touch implements View.OnTouchListener {

	final ImageCarousel owner;

	Touch(ImageCarousel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			owner.flingDetector.onTouchEvent(event);
		} catch (CarouselException e) {
		}
		return true;
	}
}

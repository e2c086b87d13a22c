/*
 * Forwards fling gestures on the carousel to its owner and declines every other gesture callback.
 */
package com.mm.jj.applock.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingForwarder implements GestureDetector.OnGestureListener {
	final ImageCarousel owner;
	FlingForwarder(ImageCarousel parent) {
		this.owner = parent;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {
			// Returns the owner's result. If CarouselException is thrown, the fling counts as
			// unhandled.
			return owner.onFling(e1, e2, velocityX,
				velocityY);
		} catch (CarouselException e) {
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}

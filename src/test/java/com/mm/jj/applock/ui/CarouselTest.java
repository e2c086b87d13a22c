package com.mm.jj.applock.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.mm.jj.applock.data.Records;
import com.mm.jj.applock.screens.SSMS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void showsSlidesMovesAndCloses() throws Exception {
		for (String key : new String[] { "a", "b", "c" }) {
			Records.insert(app, key, "N" + key, "", "", 0, 0, 0);
		}
		ActivityController<SSA> controller = start("c", "zz", "a", "b");
		SSA ssa = controller.get();
		ImageCarousel carousel = ssa.carousel;
		ViewFlipper flipper = (ViewFlipper) carousel.findViewById(2);
		ViewGroup dots = (ViewGroup) carousel.findViewById(1);
		assertEquals(3, flipper.getChildCount());
		assertEquals(3, dots.getChildCount());
		assertEquals(2, ((ViewGroup) flipper.getChildAt(0)).getChildCount());
		assertReported("c");
		Bitmap active = dot(dots, 0);
		assertNotSame(active, dot(dots, 1));

		long t = SystemClock.uptimeMillis();
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, flipper.getDisplayedChild());
		assertSame(active, dot(dots, 1));
		assertReported("a");

		for (int i = 0; i < 100 && flipper.getDisplayedChild() == 1; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, flipper.getDisplayedChild());
		assertSame(active, dot(dots, 2));
		assertReported("b");

		ViewGroup corner = (ViewGroup) carousel.getChildAt(carousel.getChildCount() - 1);
		corner.getChildAt(0).performClick();
		assertTrue(ssa.isFinishing());
		controller.pause().destroy();

		assertNull(start("b").get().carousel.findViewById(1));
	}

	@Test
	public void unknownKeysFinish() {
		ActivityController<SSA> controller = start("none");
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
	}

	ActivityController<SSA> start(String... keys) {
		Intent intent = new Intent(app, SSA.class).putExtra("", keys);
		ActivityController<SSA> controller = Robolectric.buildActivity(SSA.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	void assertReported(String key) {
		Intent report = shadowOf(app).getNextStartedService();
		assertEquals(SSMS.class.getName(), report.getComponent().getClassName());
		assertEquals(key, report.getStringExtra(""));
		SSMS ssms = Robolectric.buildService(SSMS.class, report).create().startCommand(0, 1).get();
		assertTrue(shadowOf(ssms).isStoppedBySelf());
	}

	static Bitmap dot(ViewGroup dots, int i) {
		return ((BitmapDrawable) ((ImageView) dots.getChildAt(i)).getDrawable()).getBitmap();
	}
}

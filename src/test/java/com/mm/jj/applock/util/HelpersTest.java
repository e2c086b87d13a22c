package com.mm.jj.applock.util;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

	@Test
	public void failedCipherGivesNoPlaintextAndStorage() throws Exception {
		// with no algorithm name the cipher can't be made: nothing comes back as if encrypted
		assertNull(new AesCipher("secret").encrypt("Hello, carousel".getBytes()));

		File dir = new File(StorageUtil.getCacheDirectory());
		assertTrue(dir.delete());
		assertEquals(dir, new File(StorageUtil.getCacheDirectory()));
		assertTrue(dir.isDirectory());
		File file = new File(dir, "f.bin");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[42]);
		out.close();
		assertTrue(StorageUtil.fileExists(file.getPath()));
		assertEquals(42, StorageUtil.getFileLength(file.getPath()));
		assertFalse(StorageUtil.fileExists(dir.getPath()));
		assertFalse(StorageUtil.fileExists(new File(dir, "none").getPath()));
		assertEquals(0, StorageUtil.getFileLength(dir.getPath()));
	}

	@Test
	public void shapesAndCenterCrop() {
		Bitmap circle = BitmapUtil.createCircle(20, 10);
		assertEquals(0xffd6772d, circle.getPixel(10, 10));
		assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
		assertEquals(0xffcccccc, BitmapUtil.createGrayCircle(20, 10).getPixel(10, 10));
		Bitmap rect = BitmapUtil.createRoundedRect(40, 14f);
		assertEquals(Color.WHITE, rect.getPixel(20, 20));
		assertEquals(0, Color.alpha(rect.getPixel(0, 0)));
		Bitmap cross = BitmapUtil.createCrossIcon(30);
		assertEquals(Color.WHITE, cross.getPixel(15, 15));
		assertEquals(0, Color.alpha(cross.getPixel(15, 3)));

		Bitmap wide = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.RED);
		for (int x = 100; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				wide.setPixel(x, y, Color.BLUE);
			}
		}
		Bitmap square = BitmapUtil.centerCrop(wide, 100, 100);
		assertEquals(100, square.getWidth());
		assertEquals(100, square.getHeight());
		assertEquals(Color.BLUE, square.getPixel(0, 0));
		assertEquals(Color.BLUE, square.getPixel(99, 99));
		Bitmap rounded = BitmapUtil.roundCorners(square);
		assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
		assertEquals(Color.BLUE, rounded.getPixel(50, 50));
	}

	@Test
	public void networkChecksReadTheDevicesState() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertFalse(NetworkUtil.isAnyNetworkConnected(serving(app, cm)));

		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(NetworkUtil.hasSimCard(serving(app, tm)));
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		assertTrue(NetworkUtil.hasSimCard(serving(app, tm)));
	}

	/** A context whose every system service is the given one (the service names are not readable here). */
	static Context serving(Context base, final Object service) {
		return new ContextWrapper(base) {
			@Override
			public Object getSystemService(String name) {
				return service;
			}
		};
	}

	@Test
	public void finishAllFinishesThePushedActivities() {
		Activity first = Robolectric.buildActivity(Activity.class).create().get();
		Activity second = Robolectric.buildActivity(Activity.class).create().get();
		ActivityStack.getInstance().push(first);
		ActivityStack.getInstance().push(second);
		ActivityStack.getInstance().finishAll();
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
	}
}

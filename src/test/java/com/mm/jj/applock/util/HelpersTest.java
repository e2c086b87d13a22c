package com.mm.jj.applock.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

	@Test
	public void cipherRoundTripAndStorage() throws Exception {
		AesCipher cipher = new AesCipher("secret");
		String hex = cipher.encryptToHex("Hello, carousel");
		assertTrue(hex.matches("[0-9a-f]+"));
		assertEquals("Hello, carousel", cipher.decryptFromHex(hex));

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

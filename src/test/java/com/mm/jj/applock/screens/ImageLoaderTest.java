package com.mm.jj.applock.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.mm.jj.applock.data.AppItem;
import com.mm.jj.applock.data.PackageRecordStore;
import com.mm.jj.applock.data.Records;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

	Bitmap loaded;

	final ImageCallback callback = new ImageCallback() {
		public void onProgress(View caller, int progress) {
		}

		public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
			loaded = bitmap;
		}
	};

	@Test
	public void loadsCropsRoundsAndCaches() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		for (int y = 0; y < 40; y++) {
			picture.setPixel(0, y, Color.GREEN);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			OutputStream body = exchange.getResponseBody();
			body.write(png.toByteArray());
			body.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		Records.insert(app, "k", "K", "", "", 0, 0, 0);
		Records.insert(app, "j", "J", "", "", 0, 0, 0);
		Records.setImages(app, "k", base + "/slide.png", base + "/button.png");
		Records.setImages(app, "j", base + "/slide.png", "");
		PackageRecordStore store = PackageRecordStore.getInstance(app);
		ImageLoader loader = ImageLoader.getInstance(app);
		ImageView view = new ImageView(app);

		loader.display(store.getRecordByKey("k"), view, callback);
		Bitmap slide = await();
		assertEquals(40, slide.getWidth());
		assertEquals(40, slide.getHeight());
		assertEquals(Color.BLUE, slide.getPixel(0, 0));

		loader.displayImage(store.getRecordByKey("k"), view, callback, true);
		Bitmap button = await();
		assertEquals(60, button.getWidth());
		assertEquals(0, Color.alpha(button.getPixel(0, 0)));
		assertEquals(Color.BLUE, button.getPixel(30, 20));

		server.stop(0);
		loader.display(store.getRecordByKey("j"), view, callback);
		assertEquals(40, await().getWidth());
	}

	Bitmap await() throws InterruptedException {
		loaded = null;
		for (int i = 0; i < 100 && loaded == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return loaded;
	}
}

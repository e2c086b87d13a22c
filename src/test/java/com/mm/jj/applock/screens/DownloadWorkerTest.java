package com.mm.jj.applock.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import com.mm.jj.applock.data.AppItem;
import com.mm.jj.applock.data.PackageRecordStore;
import com.mm.jj.applock.data.Records;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {

	final List<int[]> messages = new ArrayList<int[]>();

	String key;

	final ServiceHandler handler = new ServiceHandler() {
		@Override
		public void handleMessage(Message m) {
			assertEquals(key, m.obj);
			messages.add(new int[] { m.what, m.arg1, m.arg2 });
		}
	};

	@Test
	public void downloadsWithProgressThenFinishes() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app.apk", exchange -> {
			exchange.sendResponseHeaders(200, 100000);
			OutputStream body = exchange.getResponseBody();
			body.write(new byte[100000]);
			body.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		File file = new File(app.getCacheDir(), "app.apk");
		try {
			Records.insert(app, "k", "K", base + "/app.apk", file.getPath(), 0, 0, 0);
			run(app, "k", true, true);
			int[] last = messages.get(messages.size() - 1);
			assertArrayEquals(new int[] { 17, 100000, 100000 }, last);
			int[] progress = messages.get(messages.size() - 2);
			assertArrayEquals(new int[] { 1, 100000, 100000 }, progress);
			assertTrue(messages.size() > 3);
			assertEquals(100000, file.length());

			messages.clear();
			Records.insert(app, "x", "X", base + "/missing.apk", file.getPath(), 0, 0, 0);
			run(app, "x", false, false);
			assertArrayEquals(new int[] { 18, 0, 0 }, messages.get(0));
		} finally {
			server.stop(0);
		}
	}

	void run(Application app, String key, boolean userStarted, boolean notify) throws Exception {
		this.key = key;
		AppItem item = PackageRecordStore.getInstance(app).getRecordByKey(key);
		DownloadWorker worker = new DownloadWorker(app, handler, userStarted, notify);
		worker.execute(item).get();
		shadowOf(Looper.getMainLooper()).idle();
	}
}

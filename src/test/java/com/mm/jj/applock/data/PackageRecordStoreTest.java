package com.mm.jj.applock.data;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageRecordStoreTest {

	@Test
	public void queriesAndUpdatesAsTheServiceUsesThem() {
		Application app = RuntimeEnvironment.getApplication();
		Records.insert(app, "a", "A", "http://h/a.apk", "", 0, 0, 0);
		Records.insert(app, "b", "B", "http://h/b.apk", "", DownloadState.DOWNLOADING, 10, 4);
		Records.insert(app, "c", "C", "http://h/c.apk", "/x/c.apk", DownloadState.COMPLETED, 8, 8);
		Records.insert(app, "d", "D", "http://h/d.apk", "", DownloadState.INSTALLED, 8, 8);
		PackageRecordStore store = PackageRecordStore.getInstance(app);

		assertNull(store.getRecordByKey("zz"));
		AppItem c = store.getRecordByKey("c");
		assertEquals("http://h/c.apk", c.getUrl());
		assertEquals("/x/c.apk", c.getFilePath());
		assertEquals(8, c.getTotalBytes());

		List<AppItem> byKeys = store.getRecordsByKeys(new String[] { "d", "zz", "a" });
		assertEquals(2, byKeys.size());
		assertEquals("d", byKeys.get(0).getKey());
		assertEquals("a", byKeys.get(1).getKey());

		assertEquals(2, store.countPendingRecords());
		List<AppItem> pending = store.getPendingRecords();
		assertEquals("b", pending.get(0).getKey());
		assertEquals("c", pending.get(1).getKey());

		store.updateFields("a", 5, 9, "/x/a.apk");
		store.updateStatus("a", DownloadState.DOWNLOADING);
		store.setPackageName("com.example.a", "a");
		store.setRetryCount("a", 1);
		store.setNotificationId("a", 77);
		store.setWaiting("a", 1);
		AppItem a = store.getRecordByKey("a");
		assertEquals(5, a.getDownloadedBytes());
		assertEquals(9, a.getTotalBytes());
		assertEquals("/x/a.apk", a.getFilePath());
		assertEquals(DownloadState.DOWNLOADING, a.getState());
		assertEquals("com.example.a", a.getPackageName());
		assertEquals(1, a.getRetryCount());
		assertEquals(77, a.getNotificationId());
		assertEquals(1, a.getWaiting());
		assertEquals(3, store.countPendingRecords());
	}
}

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
		assertEquals("/x/c.apk", c.getLabel());
		assertEquals(8, c.getHits());

		List<AppItem> byKeys = store.getRecordsByKeys(new String[] { "d", "zz", "a" });
		assertEquals(2, byKeys.size());
		assertEquals("d", byKeys.get(0).getTitle());
		assertEquals("a", byKeys.get(1).getTitle());

		assertEquals(2, store.countPendingRecords());
		List<AppItem> pending = store.getRecordsByStatus();
		assertEquals("b", pending.get(0).getTitle());
		assertEquals("c", pending.get(1).getTitle());

		store.updateFields("a", 5, 9, "/x/a.apk");
		store.updateStatus("a", DownloadState.DOWNLOADING);
		store.setTextByKey("com.example.a", "a");
		store.setIntValue("a", 1);
		store.setPriority("a", 77);
		store.setCountByKey("a", 1);
		AppItem a = store.getRecordByKey("a");
		assertEquals(5, a.getMisses());
		assertEquals(9, a.getHits());
		assertEquals("/x/a.apk", a.getLabel());
		assertEquals(DownloadState.DOWNLOADING, a.getMode());
		assertEquals("com.example.a", a.getAlias());
		assertEquals(1, a.getRetryCount());
		assertEquals(77, a.getPriority());
		assertEquals(1, a.getLimit());
		assertEquals(3, store.countPendingRecords());
	}
}

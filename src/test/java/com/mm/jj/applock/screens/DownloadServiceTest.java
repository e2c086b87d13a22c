package com.mm.jj.applock.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;

import com.mm.jj.applock.data.AppItem;
import com.mm.jj.applock.data.DownloadState;
import com.mm.jj.applock.data.PackageRecordStore;
import com.mm.jj.applock.data.Records;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startEnablesReceiverAndIdleCheckStops() {
		ServiceController<SSDS> controller = Robolectric.buildService(SSDS.class).create();
		SSDS service = controller.get();
		ComponentName receiver = new ComponentName(app, SSBR.class);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager().getComponentEnabledSetting(receiver));
		controller.startCommand(0, 1);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(receiver));

		service.items.put("k", new AppItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertFalse(shadowOf(service).isStoppedBySelf());
		service.items.clear();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void handlerTurnsMessagesIntoNotificationsAndInstall() throws Exception {
		File apk = new File(app.getCacheDir(), "a.apk");
		Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
		File junk = new File(app.getCacheDir(), "b.apk");
		Files.write(junk.toPath(), new byte[] { 1, 2, 3 });
		int size = (int) apk.length();
		Records.insert(app, "a", "A", "", apk.getPath(), DownloadState.DOWNLOADING, size, 0);
		Records.insert(app, "b", "B", "", junk.getPath(), DownloadState.DOWNLOADING, 3, 0);
		SSDS service = Robolectric.buildService(SSDS.class).create().get();
		PackageRecordStore store = PackageRecordStore.getInstance(app);
		AppItem a = store.getRecordByKey("a");
		AppItem b = store.getRecordByKey("b");
		service.items.put("a", a);
		service.items.put("b", b);
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));

		send(service, 1, "a", 200, 84);
		Notification progress = notifications.getNotification(a.getNotificationId());
		assertEquals("42", progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(84, store.getRecordByKey("a").getDownloadedBytes());

		send(service, 17, "a", size, size);
		AppItem done = store.getRecordByKey("a");
		assertEquals(DownloadState.COMPLETED, done.getState());
		assertEquals("com.valbemex.lib.ad", done.getPackageName());
		assertEquals(1, done.getRetryCount());
		Notification finished = notifications.getNotification(a.getNotificationId());
		assertEquals(android.R.drawable.stat_sys_download_done, finished.icon);
		assertTrue((finished.flags & Notification.FLAG_NO_CLEAR) != 0);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertFalse(service.items.containsKey("a"));

		send(service, 16, "b", 3, 3);
		assertEquals(DownloadState.DOWNLOADING, store.getRecordByKey("b").getState());
		assertNull(notifications.getNotification(b.getNotificationId()));
		assertFalse(service.items.containsKey("b"));
		service.items.put("b", b);

		send(service, 18, "b", 3, 1);
		assertNotNull(notifications.getNotification(b.getNotificationId()));
		assertEquals(1, store.getRecordByKey("b").getDownloadedBytes());
		assertFalse(service.items.containsKey("b"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	static void send(SSDS service, int what, String key, int total, int done) {
		service.handler.sendMessage(Message.obtain(service.handler, what, total, done, key));
		shadowOf(Looper.getMainLooper()).idle();
	}
}

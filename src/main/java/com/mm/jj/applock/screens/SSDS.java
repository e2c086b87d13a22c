/*
 * An Android service that downloads items, tracks them while they run, and opens the app of an
 * item that is already installed. onStartCommand dispatches on the intent action: one action
 * handles a single key by launching, re-verifying a completed file or starting a download, and
 * another resumes every pending database record, subject to stored network flags. processDownload
 * registers the item and either posts a finish message for a file already on disk or starts a
 * DownloadWorker; workers report through the handler to DownloadHandler, which clears the maps.
 * The maps and the static instance are shared with the static helpers isDownloading and
 * cancelDownload, and changes to the maps are guarded by downloadLock.
 */
package com.mm.jj.applock.screens;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.mm.jj.applock.AppLockManager;
import com.mm.jj.applock.data.AppItem;
import com.mm.jj.applock.data.ConfigEntry;
import com.mm.jj.applock.data.DownloadState;
import com.mm.jj.applock.data.PackageRecordStore;
import com.mm.jj.applock.ui.ImageCarousel;
import com.mm.jj.applock.ui.SSA;
import com.mm.jj.applock.util.LogUtil;
import com.mm.jj.applock.util.NetworkUtil;
import com.mm.jj.applock.util.NotificationUtil;
import com.mm.jj.applock.util.PreferenceStore;
import com.mm.jj.applock.util.StorageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SSDS extends Service {

	/**
	 * Stays -1 unless the lookup in onCreate succeeds; DownloadHandler edits notification text in
	 * place only when this is above zero.
	 */
	int textViewId = -1;

	/**
	 * Built during construction with a reference to this service; the fields it reads are set in
	 * onCreate before the first message is sent.
	 */
	ServiceHandler handler = new DownloadHandler(this);

	Context context;

	PackageRecordStore database;

	/**
	 * Items currently being handled, keyed by item key; an entry can exist before its worker does.
	 */
	Map<String, AppItem> items;

	/**
	 * Running workers keyed by item key; startWorker refuses to start a second one for the same
	 * key.
	 */
	Map<String, DownloadWorker> activeWorkers;

	/**
	 * Notifications cached per key so progress updates reuse the same object.
	 */
	Map<String, Notification> notifications;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Every uncaught exception on any thread of the process now ends the process.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		// Published for the static helpers and cleared in onDestroy.
		instance = this;

		context = getApplicationContext();

		database = PackageRecordStore.getInstance(context);

		items = new HashMap<String, AppItem>();

		activeWorkers = new HashMap<String, DownloadWorker>();

		notifications = new HashMap<String, Notification>();

		// look up the id of the progress text view by reflection
		try {
			// Loads a class by name, instantiates it and reads one of its fields as an int; any
			// failure leaves textViewId at -1.
			Class layoutClass = Class.forName(AppItem.decodeString("", 4, 12));

			Object layout = layoutClass.newInstance();

			textViewId = Integer.parseInt(layoutClass.getField(
					SSA.decryptString("",
							2)).get(layout).toString());

		} catch (Exception exception) {

		}

		// Starts the idle-check loop handled by DownloadHandler as message 256.
		handler.sendEmptyMessageDelayed(256, 60000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Every running worker is cancelled with interruption and all maps are emptied under the
		// lock before instance is cleared.
		stopForeground(true);

		handler.removeMessages(256);

		synchronized (downloadLock) {

			for (DownloadWorker downloadWorker : activeWorkers.values()) {

				if (downloadWorker != null && !downloadWorker.isCancelled()) {

					downloadWorker.cancel(true);

				}

			}

			activeWorkers.clear();

			items.clear();

			notifications.clear();

		}

		instance = null;

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Stays 0 only if a DecodeException escapes before super.onStartCommand runs.
		int result = 0;

		try {

			ComponentName componentName = new ComponentName(context,
					SSBR.class);

			// Re-enables the SSBR component on every start without killing the app.
			getPackageManager().setComponentEnabledSetting(componentName,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);

			// The action must be non-empty and equal one of two strings; otherwise the intent is
			// ignored.
			if (intent != null && intent.getAction() != null
					&& !intent.getAction().equals("")
					&& (intent.getAction().equals(LogUtil.decodeString(1, 57, ""))
							|| intent.getAction().equals(LogUtil.decodeString(4, 35, "")))) {

				if (StorageUtil.isExternalStorageMounted()) {

					String key = intent
							.getStringExtra(SSBR.decode(3,
									""));

					if (intent.getAction().equals(LogUtil.decodeString(3, 116, ""))) {

						// A string extra must be present and non-empty before the key is acted on.
						if (intent
								.getStringExtra(PackageRecordStore.decode("", 3, 72)) != null
								&& !intent
										.getStringExtra(ImageCarousel.decodeString("", 2, 71))
										.equals("")) {

							if (!items.containsKey(key)) {

								AppItem appItem = database
										.getRecordByKey(key);

								// A zero notification id is replaced by a time-derived one.
								if (appItem.getNotificationId() == 0) {

									appItem.setNotificationId(generateTaskId());

								}

								if ((appItem.getState() == DownloadState.INSTALLED
										|| appItem.getState() == DownloadState.LAUNCHED)
										&& (appItem.getPackageName() != null && !appItem
												.getPackageName().equals(""))) {

									// An int extra of 2 turns the flag off; any other value,
									// including a missing extra (0), turns it on.
									launchInstalledApp(
											appItem,
											intent.getIntExtra(
													PackageRecordStore.decode("", 2, 7),
													0) != 2);

								} else if (appItem.getState() == DownloadState.COMPLETED) {

									File file = new File(
											appItem.getFilePath());

									// A completed file counts as valid only if it is a regular
									// file whose positive length equals the positive recorded
									// total; otherwise it is deleted and downloaded again.
									if (file.exists() && file.isFile()
											&& (int) file.length() > 0
											&& appItem.getTotalBytes() > 0
											&& (int) file.length() == appItem
													.getTotalBytes()) {

										NotificationUtil
												.completionIntent(
														context,
														key,
														true);

									} else {

										file.delete();

										processDownload(
												appItem,
												intent.getIntExtra(
														SSBR.decode(5, ""),
														0) != 2);

									}

								} else {

									processDownload(
											appItem,
											intent.getIntExtra(
													SSMS.decode(1, ""),
													0) != 2);

								}

							} else {

								// The key is already tracked: the same checks apply, but any other
								// state only shows a toast while a network is connected, so no
								// second download starts.
								AppItem appItem = database
										.getRecordByKey(key);

								if ((appItem.getState() == DownloadState.INSTALLED
										|| appItem.getState() == DownloadState.LAUNCHED)
										&& (appItem.getPackageName() != null && !appItem
												.getPackageName().equals(""))) {

									launchInstalledApp(
											appItem,
											intent.getIntExtra(
													LogUtil.decodeString(4, 83, ""),
													0) != 2);

								} else if (appItem.getState() == DownloadState.COMPLETED) {

									File file = new File(
											appItem.getFilePath());

									if (file.exists() && file.isFile()
											&& file.length() == appItem.getTotalBytes()) {

										NotificationUtil
												.completionIntent(
														context,
														key,
														true);

									} else {

										file.delete();

										processDownload(
												appItem,
												intent.getIntExtra(
														PackageRecordStore.decode("", 2, 24),
														0) != 2);

									}

								} else if (NetworkUtil
										.isAnyNetworkConnected(context)) {

									LogUtil.showToast(
											context,
											AppLockManager.decodeString(6, 12, ""));

								}

							}

						}

					} else if (intent.getAction().equals(ConfigEntry.decodeString(5, 80, ""))) {

						// Unlike the checks above, an extra of 2 here sets notify to true.
						resumePending(intent
								.getIntExtra(LogUtil.decodeString(3, 83, ""), 0) == 2);

					}

				}

			}

			result = super.onStartCommand(intent, flags, startId);

		} catch (DecodeException decodeException) {

		}

		return result;
	}

	/**
	 * Registers the item, then either reports a file already complete on disk or resets the record
	 * and starts a worker, or marks it waiting when offline.
	 */
	private final void processDownload(AppItem app, boolean notify) {

		File directory = new File(
				StorageUtil.getCacheDirectory());

		// The file lies in the parent of the cache directory and is named after the URL's last
		// segment, e.g. a URL ending in "/b.apk" gives the child b.apk; a URL without '/' makes
		// substring throw.
		File file = new File(directory.getParentFile(), app.getUrl()
				.substring(app.getUrl().lastIndexOf('/')));

		if (!items.containsKey(app.getKey())) {

			synchronized (downloadLock) {

				if (!items.containsKey(app.getKey())) {

					items.put(app.getKey(), app);

				}

			}

		}

		// Fully downloaded already: the record is marked completed and a finish message (17 if
		// notify, else 16) goes to DownloadHandler instead of a worker.
		if (file.exists() && file.isFile() && app.getTotalBytes() == app.getDownloadedBytes()
				&& file.length() == app.getTotalBytes()) {

			app.setFilePath(file.getAbsolutePath());

			app.setState(DownloadState.COMPLETED);

			app.setDownloadedBytes((int) file.length());

			app.setTotalBytes((int) file.length());

			database.updateFields(app.getKey(), app.getDownloadedBytes(),
					app.getTotalBytes(), app.getFilePath());

			database.updateStatus(app.getKey(), app.getState());

			database.setNotificationId(app.getKey(), app.getNotificationId());

			Message message = handler
					.obtainMessage(notify ? 17 : 16);

			message.obj = app.getKey();

			message.arg1 = app.getTotalBytes();

			message.arg2 = app.getDownloadedBytes();

			handler.sendMessage(message);

		} else {

			app.setFilePath(file.getAbsolutePath());

			app.setState(DownloadState.DOWNLOADING);

			// Counts restart at zero, so the worker begins a fresh download.
			app.setDownloadedBytes(0);
			app.setTotalBytes(0);

			database.updateFields(app.getKey(),
					app.getDownloadedBytes(), app.getTotalBytes(), app.getFilePath());

			database.updateStatus(app.getKey(), app.getState());

			database.setNotificationId(app.getKey(), app.getNotificationId());

			if (NetworkUtil.isAnyNetworkConnected(context)) {

				// Waiting is cleared when a worker can start; offline, it is set to 1 below so
				// resumePending can pick the item up later.
				database.setWaiting(app.getKey(), 0);

				try {

					startWorker(true, notify, app);

					LogUtil.showToast(
							context,
							AppLockManager.decodeString(4, 80, ""));

				} catch (Exception exception) {

				}

			} else {

				Notification notification = NotificationUtil
						.buildNotification(
								context,
								app.getDetail(),
								AppLockManager.decodeString(1, 2, ""),
								null, null, false, app.getIconPath());

				NotificationUtil.showNotification(context,
						app.getNotificationId(), notification);

				database.setWaiting(app.getKey(), 1);

			}

		}

	}

	/**
	 * Restarts every pending database record, and only does so while a network is connected.
	 */
	private final void resumePending(boolean notify) {

		Log.i(getClass().getName(), ConfigEntry.decodeString(5, 56, ""));

		if (database.countPendingRecords() > 0 && NetworkUtil.isAnyNetworkConnected(context)) {

			List<AppItem> list = database.getPendingRecords();

			String flags = PreferenceStore.getNetworkFlags(context);

			// The stored flags are split into up to four fields; a missing or non-numeric field
			// defaults to 1 (on) and only 0 turns a flag off, so a string with two fields whose
			// second is 0 gives wifiFlag on, providerFlag off and both others on.
			String[] params = flags.split(LogUtil.decodeString(1, 2, ""));

			int integerValue = 1;

			try {

				integerValue = Integer.parseInt(params[0]);

			} catch (NumberFormatException parseException) {

			} catch (ArrayIndexOutOfBoundsException arrayException) {

			}

			boolean wifiFlag = integerValue != 0;

			integerValue = 1;

			try {

				integerValue = Integer.parseInt(params[1]);

			} catch (NumberFormatException parseException) {

			} catch (ArrayIndexOutOfBoundsException arrayException) {

			}

			boolean providerFlag = integerValue != 0;

			integerValue = 1;

			try {

				integerValue = Integer.parseInt(params[2]);

			} catch (NumberFormatException parseException) {

			} catch (ArrayIndexOutOfBoundsException arrayException) {

			}

			boolean mobileFlag = integerValue != 0;

			integerValue = 1;

			try {

				integerValue = Integer.parseInt(params[3]);

			} catch (NumberFormatException parseException) {

			} catch (ArrayIndexOutOfBoundsException arrayException) {

			}

			boolean roamingFlag = integerValue != 0;

			// The whole pass holds the lock, so maps stay consistent with DownloadHandler cleanup
			// while items are added and workers started.
			synchronized (downloadLock) {

				for (int index = 0; index < list.size(); index++) {

					AppItem item = list.get(index);

					if (!items.containsKey(item.getKey())) {

						items.put(item.getKey(), item);

					}

					// Items that already have a running worker are skipped.
					if (!activeWorkers.containsKey(item.getKey())) {

						// A completed record whose file length matches both counts is only
						// reported, with 19 or 18 chosen by the show-finished preference, and only
						// when notify is true.
						if (item.getState() == DownloadState.COMPLETED && StorageUtil.fileExists(item.getFilePath()) && item.getTotalBytes() == item.getDownloadedBytes() && item.getTotalBytes() == StorageUtil.getFileLength(item.getFilePath())) {

							if (notify) {

								Message message = handler.obtainMessage(PreferenceStore.isShowFinished(context) ? 19 : 18);

								message.obj = item.getKey();

								message.arg1 = item.getTotalBytes();

								message.arg2 = item.getDownloadedBytes();

								handler.sendMessage(message);

							}

						} else if (item.getWaiting() == 1 && ((NetworkUtil.isWifiConnected(context) && wifiFlag) || (NetworkUtil.isSpecialNetworkType(context) && providerFlag) || (NetworkUtil.isMobileNetwork(context) && mobileFlag) || (NetworkUtil.isSlowNetwork(context) && roamingFlag))) {

							NotificationUtil.showNotification(
									context,
									item.getNotificationId(),
									NotificationUtil
											.buildNotification(
													context,
													item.getDetail(),
													ConfigEntry.decodeString(4, 49, ""),
													null, null,
													false, item.getIconPath()));

						} else {

							try {

								// userStarted is true unless the item was waiting; when notify is
								// false the worker is still told to notify.
								startWorker(
										item.getWaiting() != 1, notify ? PreferenceStore.isShowFinished(context) : true, item);

							} catch (Exception exception) {

								exception.printStackTrace();

							}

						}

					}

				}

			}

		}

	}

	/**
	 * Synchronized on the service and also takes downloadLock. The starting notification is cached
	 * before the worker exists, and the worker is registered before execute, so progress messages
	 * and isDownloading see it.
	 */
	private final synchronized void startWorker(boolean userStarted,
			boolean notify, AppItem item) {

		if (!activeWorkers.containsKey(item.getKey())) {

			Notification notification = NotificationUtil
					.buildNotification(
							context,
							item.getDetail(),
							SSA.decryptString("", 3),
							null, null, false, item.getIconPath());

			notifications.put(item.getKey(), notification);

			NotificationUtil.showNotification(context,
					item.getNotificationId(), notification);

			// The worker is given the handler, so its progress and finish messages arrive at
			// DownloadHandler.
			DownloadWorker downloadWorker = new DownloadWorker(context,
					handler, userStarted, notify);

			synchronized (downloadLock) {

				activeWorkers.put(item.getKey(), downloadWorker);

			}

			downloadWorker.execute(item);

		}

	}

	/**
	 * True for a key that is merely queued in items as well as one with a running worker; false
	 * while no service instance exists.
	 */
	static boolean isDownloading(String key) {

		return key != null && !key.equals("") && instance != null
				&& (instance.items.containsKey(key) || instance.activeWorkers.containsKey(key));

	}

	/**
	 * The last eight digits of the current millisecond clock, e.g. a count ending in 123456789
	 * gives 23456789, always fitting in an int.
	 */
	private final synchronized int generateTaskId() {

		int taskId = 0;

		try {

			String value = String.valueOf(System.currentTimeMillis());

			taskId = Integer.parseInt(value.substring(value.length() - 8, value.length()));

		} catch (DecodeException decodeException) {

		}

		return taskId;
	}

	/**
	 * Looks up the installed package, asks for its launcher activities and starts the first one;
	 * if the package is missing or no activity matches (next() throws on an empty list), it falls
	 * back to downloading.
	 */
	private final void launchInstalledApp(AppItem app, boolean foreground) {

		try {

			PackageInfo info = getPackageManager().getPackageInfo(
					app.getPackageName(), 0);

			Intent launcher = new Intent(
					PackageRecordStore.decode("", 2, 54), null);

			launcher.addCategory(ImageCarousel.decodeString("", 5, 109));

			launcher.setPackage(info.packageName);

			ResolveInfo resolveInfo = getPackageManager().queryIntentActivities(launcher, 0).iterator().next();

			if (resolveInfo != null) {

				ComponentName componentName = new ComponentName(
						resolveInfo.activityInfo.packageName,
						resolveInfo.activityInfo.name);

				Intent intent = new Intent(ImageCarousel.decodeString("", 3, 72));

				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				intent.addCategory(SSMS.decode(1, ""));

				intent.setComponent(componentName);

				// fall back to downloading when the app cannot be started
				try {

					startActivity(intent);

				} catch (Exception exception) {

					processDownload(app, foreground);

				}

			}

		} catch (Exception exception) {

			processDownload(app, foreground);

		}

	}

	/**
	 * Under the lock, cancels and removes the worker, removes the item and cached notification,
	 * and dismisses the shown notification only if the item was tracked.
	 */
	static void cancelDownload(String key) {

		if (key != null && !key.equals("") && instance != null) {

			synchronized (downloadLock) {

				if (instance.activeWorkers.containsKey(key)) {

					DownloadWorker worker = instance.activeWorkers
							.remove(key);

					worker.cancel(true);

				}

				AppItem item = null;

				if (instance.items.containsKey(key)) {

					item = instance.items.remove(key);

				}

				if (instance.notifications.containsKey(key)) {

					instance.notifications.remove(key);

				}

				try {

					if (item != null) {

						NotificationUtil.cancelNotification(instance,
								item.getNotificationId());

					}

				} catch (Exception exception) {

				}

			}

		}

	}

	/**
	 * Each char is XORed with (shift & 0x5f), where shift starts at offset + 13 and drops by one
	 * per char, e.g. offset 2 gives masks 15, 14, 13; the result is interned.
	 */
	public static String xorDecode(String encoded, int offset) {

		String clear = null;

		try {

			int index = 0;

			int shift = offset + 13;

			char[] chars = encoded.toCharArray();

			int length = chars.length;

			while (index != length) {

				chars[index] = (char) (shift & 0x5f ^ chars[index]);

				index++;

				shift--;
			}

			clear = String.valueOf(chars, 0, length).intern();

		} catch (DecodeException decodeException) {

		}

		return clear;
	}

	/**
	 * The single shared monitor guarding items, activeWorkers and notifications across the
	 * service, DownloadHandler and the static helpers.
	 */
	static final Object downloadLock;

	/**
	 * Set in onCreate and cleared in onDestroy; the static helpers do nothing while it is null.
	 */
	private static SSDS instance;

	static {
		Object lock = null;
		try {
			lock = new Object();
		} catch (DecodeException decodeException) {

		}
		downloadLock = lock;
	}

}

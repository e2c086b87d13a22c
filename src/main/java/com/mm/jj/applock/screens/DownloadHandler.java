/*
 * Runs on the download service's handler and turns messages from download workers and from the
 * service itself into notifications, database writes and cleanup of the service's three maps.
 * Progress and finish messages carry the item key in obj, the total size in arg1 and the
 * downloaded bytes in arg2. Message 256 is a self-rescheduling idle check that stops the service
 * once nothing is tracked. The maps items, activeWorkers and notifications are keyed by item key,
 * and entries are removed while holding SSDS.downloadLock.
 */
package com.mm.jj.applock.screens;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.mm.jj.applock.AppLockManager;
import com.mm.jj.applock.data.AppItem;
import com.mm.jj.applock.data.ConfigEntry;
import com.mm.jj.applock.data.DownloadState;
import com.mm.jj.applock.data.PackageRecordStore;
import com.mm.jj.applock.ui.ImageCarousel;
import com.mm.jj.applock.ui.SSA;
import com.mm.jj.applock.util.NotificationUtil;

class DownloadHandler extends ServiceHandler {

	final SSDS service;

	DownloadHandler(SSDS service) {
		super();

		this.service = service;
	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {

		case 1:

			// Progress for a key that is no longer tracked, for example after cancelDownload or a
			// finish message, is dropped.
			if (service.items.containsKey(message.obj)) {

				// Downloaded over total as a float percentage, e.g. arg2 = 512 and arg1 = 2048
				// give 25; a zero total with bytes received makes the quotient infinite, which
				// casts to Integer.MAX_VALUE and is clamped to 100 below, while 0 over 0 is NaN
				// and casts to 0.
				int percent = (int) ((float) message.arg2 / message.arg1 * 100f);

				if (percent >= 100) {

					percent = 100;

				}

				AppItem item = service.items.get(message.obj);

				// Progress is persisted on every tick so a later resume or status check sees the
				// current byte counts.
				service.database.updateFields(item.getKey(), message.arg2, message.arg1, item.getFilePath());

				// The cached notification's custom view is edited in place only when the progress
				// text view id was resolved (above zero); otherwise a fresh notification is built
				// and cached on every tick.
				if (service.textViewId > 0 && service.notifications.containsKey(item.getKey())) {

					Notification notification = service.notifications.get(item.getKey());

					notification.contentView.setTextViewText(service.textViewId, SSA.decryptString("", 5) + percent + "");

					NotificationUtil.showNotification(service.context, item.getNotificationId(), notification);

				} else {

					Notification notification = NotificationUtil.buildNotification(service.context, item.getDetail(), AppLockManager.decodeString(4, 31, "") + percent + "", null, null, false, item.getIconPath());

					service.notifications.put(item.getKey(), notification);

					NotificationUtil.showNotification(service.context, item.getNotificationId(), notification);

				}

			}

			break;

		// Finish codes: processDownload posts 17 or 16 depending on its notify flag, and
		// resumePending posts 19 or 18 depending on the show-finished preference; 17 and 19 make
		// the final notification non-clearable.
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:

			// The item is null when the key was already removed, and finishDownload then does
			// nothing.
			finishDownload(message, service.items
					.get(message.obj));

			break;

		case 256:

			// stop the service once nothing is pending, otherwise check again later
			service.handler.removeMessages(256);

			// Checked once without the lock and again inside it, so a download registered between
			// the two checks keeps the service running.
			if (service.activeWorkers.isEmpty() && service.items.isEmpty()) {

				synchronized (SSDS.downloadLock) {

					if (service.activeWorkers.isEmpty()
							&& service.items.isEmpty()) {

						service.stopSelf();

					}

				}

			} else {

				// Not idle: look again in 60000 ms, one minute.
				service.handler.sendEmptyMessageDelayed(
						256, 60000);

			}

			break;

		}

	}

	@SuppressWarnings("deprecation")
	private final void finishDownload(Message message, AppItem app) {

		if (app != null) {

			boolean notifyUser = false;

			// Read from the database only to supply the icon path when a new completion
			// notification has to be built.
			AppItem record = service.database
					.getRecordByKey(app.getKey());

			// Success requires downloaded == total and a positive total; 0 of 0 bytes, or 100 of
			// 2048, goes to the failure branch.
			if (message.arg1 == message.arg2 && message.arg1 > 0) {

				// The archive must parse as a package; if it does not, the key is dropped from all
				// maps with no status change and no notification.
				PackageInfo info = service.getPackageManager()
						.getPackageArchiveInfo(app.getFilePath(), PackageManager.GET_ACTIVITIES);

				if (info == null) {

					synchronized (SSDS.downloadLock) {
						service.activeWorkers.remove(app.getKey());
						service.items.remove(app.getKey());
						service.notifications.remove(app.getKey());
					}

					return;

				}

				service.database.updateStatus(app.getKey(), DownloadState.COMPLETED);

				service.database.setPackageName(info.applicationInfo.packageName, app.getKey());

				PendingIntent pendingIntent = null;

				// For code 20 the completion intent is created but no notification is shown, since
				// notifyUser stays false.
				if (message.what == 20) {

					NotificationUtil.completionIntent(service.context,
							app.getKey(), true);

				} else if ((message.what == 16 || message.what == 17) && (app.getRetryCount() != 1)) {

					// The first 16 or 17 for an item whose retry count is not 1 sets it to 1 and
					// builds the intent with true; later 16/17 finishes and all 18/19 finishes
					// take the branch below, which builds it with false.
					notifyUser = true;

					service.database.setRetryCount(app.getKey(), 1);

					// The notification id is the request code, so each item gets its own
					// PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras on reuse.
					pendingIntent = PendingIntent.getBroadcast(service.context,
							app.getNotificationId(), NotificationUtil
									.completionIntent(service.context, app.getKey(), true), PendingIntent.FLAG_UPDATE_CURRENT);

				} else {

					notifyUser = true;

					pendingIntent = PendingIntent.getBroadcast(
							service.context,
							app.getNotificationId(),
							NotificationUtil.completionIntent(service.context, app.getKey(), false),
							PendingIntent.FLAG_UPDATE_CURRENT);

				}

				if (notifyUser) {

					Notification notification;

					if (service.textViewId > 0
							&& service.notifications
									.containsKey(app.getKey())) {

						notification = service.notifications
								.get(app.getKey());

						notification.contentView.setTextViewText(
								service.textViewId,
								SSDS.xorDecode("", 2));

						notification.contentIntent = pendingIntent;

						notification.tickerText = AppLockManager.decodeString(6, 70, "");

						// Codes 17 and 19 pin the notification so the user cannot swipe it away.
						if (message.what == 17 || message.what == 19) {

							notification.flags |= Notification.FLAG_NO_CLEAR;

						}

						// The returned notification is used from here on, not the one edited
						// above.
						notification = NotificationUtil.updateNotification(
								service.context, notification,
								app.getIconPath());

					} else {

						notification = NotificationUtil
								.buildNotification(
										service.context,
										app.getDetail(),
										PackageRecordStore.decode("", 4, 103),
										SSDS.xorDecode("", 6),
										pendingIntent,
										message.what == 17
												|| message.what == 19,
										record.getIconPath());

					}

					// Both branches end with the platform's download-done status icon.
					notification.icon = android.R.drawable.stat_sys_download_done;

					NotificationUtil.showNotification(service.context,
							app.getNotificationId(), notification);

				}

			} else {

				// Failure path: the text depends on whether nothing was received (arg2 == 0) or
				// the download stopped partway.
				if (service.textViewId > 0
						&& service.notifications.containsKey(app.getKey())) {

					Notification notification = service.notifications
							.get(app.getKey());

					notification
							.contentView
							.setTextViewText(
									service.textViewId,
									(message.arg2 == 0) ? ConfigEntry
											.decodeString(4, 30, "") : SSMS.decode(1, ""));

					NotificationUtil.showNotification(service.context,
							app.getNotificationId(), notification);

				} else {

					Notification notification = NotificationUtil
							.buildNotification(
									service.context,
									app.getDetail(),
									(message.arg2 == 0) ? SSA.decryptString("", 2) : ImageCarousel.decodeString("", 4, 101),
									null, null, false, app.getIconPath());

					NotificationUtil.showNotification(service.context,
							app.getNotificationId(), notification);

				}

			}

			// Runs for success and failure alike; any exception is swallowed so the map cleanup
			// below still happens.
			try {

				service.database.updateFields(app.getKey(),
						message.arg2, message.arg1, app.getFilePath());

			} catch (Exception exception) {

			}

			// Removing the key lets isDownloading report false and lets the 256 idle check stop
			// the service.
			synchronized (SSDS.downloadLock) {

				if (service.activeWorkers.containsKey(app.getKey())) {

					service.activeWorkers.remove(app.getKey());

				}

				if (service.items.containsKey(app.getKey())) {

					service.items.remove(app.getKey());

				}

				if (service.notifications.containsKey(app.getKey())) {

					service.notifications.remove(app.getKey());

				}

			}

		}

	}

}

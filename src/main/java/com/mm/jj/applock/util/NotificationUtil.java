/*
 * Static helpers that build, show, update and cancel notifications through the system
 * NotificationManager, plus the broadcast that asks SSBR to install a record's file. A built
 * notification uses the system download icon, a low-importance channel on Android O and later, and
 * an optional large icon decoded from the file path passed as token. updateNotification swaps that
 * icon into an existing notification.
 */
package com.mm.jj.applock.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.mm.jj.applock.screens.SSBR;

public final class NotificationUtil {

    static final String CHANNEL = "downloads";

    @SuppressWarnings("deprecation")
    public static Notification buildNotification(Context cx, String title, String text, String ticker,
            PendingIntent intent, boolean noClear, String token) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves it as it is, so doing this on
            // every build adds nothing new.
            manager(cx).createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL,
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(cx, CHANNEL);
        } else {
            builder = new Notification.Builder(cx);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis());
        Bitmap icon = icon(token);
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        Notification notification = builder.build();
        if (noClear) {
            // FLAG_NO_CLEAR keeps the notification in place when the user clears all
            // notifications.
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }
        return notification;
    }

    public static void showNotification(Context cx, int id, Notification notification) {
        manager(cx).notify(id, notification);
    }

    @SuppressWarnings("deprecation")
    public static Notification updateNotification(Context cx, Notification notification, String token) {
        Bitmap icon = icon(token);
        if (icon != null) {
            // The object is changed in place; it must be passed to showNotification again for the
            // new icon to appear.
            notification.largeIcon = icon;
        }
        return notification;
    }

    public static void cancelNotification(Context cx, int id) {
        manager(cx).cancel(id);
    }

    /** The broadcast for SSBR that carries the key; with installNow it is sent at once. */
    public static Intent completionIntent(Context cx, String key, boolean installNow) {
        Intent intent = new Intent(cx, SSBR.class);
        intent.putExtra(SSBR.EXTRA_KEY, key);
        if (installNow) {
            // With installNow the same intent is both broadcast at once and returned.
            cx.sendBroadcast(intent);
        }
        return intent;
    }

    private static NotificationManager manager(Context cx) {
        return (NotificationManager) cx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Bitmap icon(String token) {
        // A null token or a missing file gives no large icon; an unreadable file gives null from
        // decodeFile, which callers skip too.
        return token != null && StorageUtil.fileExists(token) ? BitmapFactory.decodeFile(token) : null;
    }
}

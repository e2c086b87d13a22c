/*
 * Receives a broadcast carrying a record key, looks the record up in PackageRecordStore and, when
 * it has a file path, starts the system viewer on that file as a package archive.
 * NotificationUtil.completionIntent builds this broadcast.
 */
package com.mm.jj.applock.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mm.jj.applock.data.AppItem;
import com.mm.jj.applock.data.PackageRecordStore;

import java.io.File;

/**
 * Opens a record's downloaded file for install.
 */
public class SSBR extends BroadcastReceiver {

	public static final String EXTRA_KEY = "record_key";

	static final String ARCHIVE_TYPE = "application/vnd.android.package-archive";

	@Override
	public void onReceive(Context context, Intent intent) {

		AppItem item = PackageRecordStore.getInstance(context)
				.getRecordByKey(intent.getStringExtra(EXTRA_KEY));

		// Nothing happens when no record comes back or the record has no file path.
		if (item != null && item.getFilePath() != null) {

			Intent install = new Intent(Intent.ACTION_VIEW);

			install.setDataAndType(Uri.fromFile(new File(item.getFilePath())), ARCHIVE_TYPE);

			// A receiver's context is not an Activity, so starting an activity from it needs a new
			// task.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			context.startActivity(install);

		}

	}

	/**
	 * Returns data unchanged; key is ignored.
	 */
	public static String decode(int key, String data) {
		return data;
	}

}

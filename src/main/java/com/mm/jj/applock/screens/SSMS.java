package com.mm.jj.applock.screens;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.mm.jj.applock.util.LogUtil;

/**
 * Takes the carousel's view and click reports. The ad server they went to is not
 * part of this library: the report is logged.
 */
public class SSMS extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only: binding is refused.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		try {

			// The Intent may be null. Then nothing is logged.
			Bundle extras = intent == null ? null : intent.getExtras();

			if (extras != null) {

				StringBuilder report = new StringBuilder();

				for (String key : extras.keySet()) {

					report.append(key).append('=').append(extras.get(key)).append(' ');

				}

				LogUtil.logMessage(this, report.toString(), false);

			}

		} catch (DecodeException decodeException) {

		}

		// Stops after each start, so every start handles one report.
		stopSelf();

		return START_NOT_STICKY;
	}

	/**
	 * Both decode methods return data unchanged.
	 */
	public static String decode(int key, String data) {
		return data;
	}

	public static String decodeString(int key, String data) {
		return data;
	}

}

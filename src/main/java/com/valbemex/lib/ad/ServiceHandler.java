package com.valbemex.lib.ad;

import android.util.Log;

/**
 * Writes the library's messages to the Android log.
 */
public class ServiceHandler {

	public static void log(String tag, String message) {
		// Logs at debug level with the tag passed through unchanged.
		Log.d(tag, message);
	}

}

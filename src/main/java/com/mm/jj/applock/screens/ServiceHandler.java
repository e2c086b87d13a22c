/*
 * Main-looper handler with no message handling of its own; DownloadWorker posts to it.
 */
package com.mm.jj.applock.screens;

import android.os.Handler;
import android.os.Looper;

class ServiceHandler extends Handler {

	ServiceHandler() {
		super(Looper.getMainLooper());
	}

}

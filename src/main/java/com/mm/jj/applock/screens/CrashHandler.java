/*
 * Installed by the download service as the process-wide default uncaught-exception handler, it
 * ends the whole process whenever any thread throws unhandled.
 */
package com.mm.jj.applock.screens;

import android.os.Process;

class CrashHandler implements Thread.UncaughtExceptionHandler {

	final SSDS service;

	CrashHandler(SSDS service) {
		this.service = service;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		try {

			Process.killProcess(Process.myPid());

		} catch (DecodeException decodeException) {

		}

	}

}

/*
 * Process-wide uncaught-exception handler. It interrupts the thread that failed, and kills the
 * process only if that interrupt call itself throws.
 */
package com.mm.jj.applock.util;

import android.os.Process;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return CrashHandlerHolder.instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            thread.interrupt();
        } catch (Exception e) {
            Process.killProcess(Process.myPid());
        }
    }

}

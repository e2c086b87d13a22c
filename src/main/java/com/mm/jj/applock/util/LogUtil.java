/*
 * Logging helpers: a string decoder, toasts shown only on one named thread, and info-level logs
 * gated by a stored log level.
 */
package com.mm.jj.applock.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.mm.jj.applock.data.AppItem;

public final class LogUtil {

    private static String TAG;

    static {
        try {
            TAG = AppItem.decodeString("", 4, 99);
        } catch (LogException e) {
        }
    }

    /**
     * XORs each char with y & 95, where y starts at dK + 5 and grows by dIV per char, so dK 2 and
     * dIV 3 give masks 7, 10, 13. An empty string yields an empty result, and a null one throws to
     * the caller.
     */
    public static String decodeString(final int dK, final int dIV, final String data) {
        String decoded = null;
        try {
            char[] cArr = data.toCharArray();
            int n = cArr.length;
            int x = 0;
            int y = dK + 5;
            while (x != n) {
                int i = y & 95;
                char c = (char)(cArr[x] ^ i);
                cArr[x] = c;
                x++;
                y += dIV;
            }
            decoded = String.valueOf(cArr, 0, n).intern();
        } catch (LogException e) {
        }
        return decoded;
    }

    public static void showToast(Context cx, CharSequence text) {
        try {
            showToastWithDuration(cx, text, Toast.LENGTH_SHORT);
        } catch (LogException e) {
        }
    }

    public static void showToastWithDuration(Context cx, CharSequence text, int duration) {
        String name = Thread.currentThread().getName();
        // The toast is skipped without notice on any thread whose name differs from the decoded
        // one.
        if (name.equals(AppItem.decodeString("", 2, 89))) {
            Toast.makeText(cx, text, duration).show();
        }
    }

    public static void logMessage(Context cx, String message, boolean severe) {
        int logLevel = PreferenceStore.getLogLevel(cx);
        // Levels 1 and 2 both log at info level, and any other level logs nothing.
        if (logLevel == 1) {
            Log.i(TAG, message);
        } else if (logLevel == 2) {
            Log.i(TAG, message);
        }
    }
}

/*
 * Read-only access to a private SharedPreferences file. Each getter opens the file by name and
 * returns the stored value or its default: log level 0, both flags false, network type 1 and empty
 * network flags. Nothing here writes these values.
 */
package com.mm.jj.applock.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {

    static final String FILE = "applock_settings";

    static final String LOG_LEVEL = "log_level";

    static final String CLOSE_ON_OPEN = "close_on_open";

    static final String SHOW_FINISHED = "show_finished";

    static final String NETWORK_TYPE = "network_type";

    static final String NETWORK_FLAGS = "network_flags";

    private static SharedPreferences preferences(Context cx) {
        return cx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getLogLevel(Context cx) {
        return preferences(cx).getInt(LOG_LEVEL, 0);
    }

    public static boolean isCloseOnOpen(Context cx) {
        return preferences(cx).getBoolean(CLOSE_ON_OPEN, false);
    }

    public static boolean isShowFinished(Context cx) {
        return preferences(cx).getBoolean(SHOW_FINISHED, false);
    }

    public static int getNetworkType(Context cx) {
        // Unlike the log level, the network type defaults to 1, not 0.
        return preferences(cx).getInt(NETWORK_TYPE, 1);
    }

    public static String getNetworkFlags(Context cx) {
        return preferences(cx).getString(NETWORK_FLAGS, "");
    }
}

// Stand-in for the Jumi SDK's manager (com.mm.jj.applock.AppLockManager): there is no ad network
// here, so an ad that is asked for is dismissed at once. Its string decoder decodes nothing.
package com.mm.jj.applock;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppLockManager {

    private static final String TAG = "JumiStub";

    private final String appKey;

    private AppLockManager(String appKey) {
        this.appKey = appKey;
    }

    public static AppLockManager create(Context context, String appKey, int channel) {
        Log.d(TAG, "create appKey:" + appKey);
        return new AppLockManager(appKey);
    }

    public void setSchedule(int start, int interval, boolean repeat) {
        Log.d(TAG, "setSchedule " + start + "," + interval + "," + repeat);
    }

    public void setPreferences(boolean a, boolean b, int c, boolean d, boolean e, boolean f) {
        Log.d(TAG, "setPreferences");
    }

    public void setLockMode(int mode) {
        Log.d(TAG, "setLockMode " + mode);
    }

    public void start(Activity activity, GuardListener listener) {
        Log.d(TAG, "start appKey:" + appKey + ": no fill");
        listener.onDismiss();
    }

    public void restart(Activity activity, GuardListener listener) {
        Log.d(TAG, "restart appKey:" + appKey + ": no fill");
        listener.onDismiss();
    }

    public static String decodeString(int offset, int length, String data) {
        return data;
    }
}

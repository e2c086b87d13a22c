// Stand-in for the push SDK's controller (com.jj.mm.util.ServiceController): there is no push
// service here; it logs its calls.
package com.jj.mm.util;

import android.content.Context;
import android.util.Log;

public class ServiceController {

    private static final String TAG = "PushStub";

    private final String appKey;

    private ServiceController(String appKey) {
        this.appKey = appKey;
    }

    public static ServiceController getInstance(Context context, int channel, String appKey, int mode) {
        Log.d(TAG, "getInstance appKey:" + appKey);
        return new ServiceController(appKey);
    }

    public void setOptions(String channelName, boolean showNotification, boolean debug) {
        Log.d(TAG, "setOptions");
    }

    public void start() {
        Log.d(TAG, "start appKey:" + appKey);
    }
}

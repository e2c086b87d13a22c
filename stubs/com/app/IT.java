// Stand-in for the iAdPush SDK (com.app.IT): there is no push ad service here; it logs its calls.
package com.app;

import android.content.Context;
import android.util.Log;

public class IT {

    public static void init(Context context) {
        Log.d("IAdPushStub", "init");
    }

    public static void start(Context context, String appKey) {
        Log.d("IAdPushStub", "start appKey:" + appKey);
    }
}

/*
 * Lets callers that hold only a Context or an Activity drive the hooks. Each public method fetches
 * the shared config from AdConfigHolder and passes it to the matching abstract hook, so subclasses
 * never look the config up themselves.
 */
package com.valbemex.lib.ad;

import android.app.Activity;
import android.content.Context;

abstract class AdDispatcherBase implements AdDispatcher {


    public void initMainActivityAds(Activity activity) {
        onMainActivityCreate(activity, AdConfigHolder.getAdConfig());
    }

    public void initApplicationAds(Context context) {
        onApplicationCreate(context, AdConfigHolder.getAdConfig());
    }

    public void showAllAds(Activity activity) {
        showAll(activity, AdConfigHolder.getAdConfig());
    }

    public void showExitAds(Activity activity) {
        showExit(activity, AdConfigHolder.getAdConfig());
    }
}

/*
 * Static entry point for app code. Each method logs its call and hands it to one shared
 * dispatcher. initAllAdsOnApplication has to run before showAllAd2 and showExitAd2, because the
 * Jumi ads do nothing until that step has run with the pop ad enabled.
 */
package com.valbemex.lib.ad;

import android.app.Activity;
import android.content.Context;

public class AdFacade {

    private static AdDispatcherImpl dispatcher = new AdDispatcherImpl();
    
    /**
     * Returns the dispatcher's class name, not AdFacade's, so facade log lines share that tag.
     */
    public static String getTag() {
        return AdDispatcherImpl.class.getSimpleName();
    }

    public static void initAllAdsOnMainActivity(Activity activity) {
        ServiceHandler.log(getTag(), "initAllAdsWhenMainActivityCreate()");
        dispatcher.initMainActivityAds(activity);
    }

    public static void initAllAdsOnApplication(Context context) {
        ServiceHandler.log(getTag(), "initAllAdsWhenApplicationCreate()");
        dispatcher.initApplicationAds(context);
    }

    public static void showAllAd2(Activity activity) {
        ServiceHandler.log(getTag(), "showAllAd()");
        dispatcher.showAllAds(activity);
    }

    public static void showExitAd2(Activity activity) {
        ServiceHandler.log(getTag(), "showExitAd()");
        dispatcher.showExitAds(activity);
    }

}

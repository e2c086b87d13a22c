/*
 * Sends each lifecycle hook to the per-network helpers in a fixed order.
 */
package com.valbemex.lib.ad;

import android.app.Activity;
import android.content.Context;

/**
 * Just wrapper of ads show.
 * 
 */
class AdDispatcherImpl extends AdDispatcherBase {

    /**
     * AdInitializer runs before MmAds; each checks its own switch, so either one may do nothing.
     */
    public void onMainActivityCreate(Activity activity, AdConfig adConfig) {
        AdInitializer.initMainActivityAdsSdk(activity, adConfig);
        MmAds.initMmMainActivityAds(activity, adConfig);
    }

    /**
     * initJumiAds must run before showAll or showExit, because both Jumi show methods act only on
     * the instance it stores.
     */
    public void onApplicationCreate(Context context, AdConfig adConfig) {
        AdInitializer.initApplicationAdsSdk(context, adConfig);
        JumiAds.initJumiAds(context, adConfig);
    }

    /**
     * Order is Domob, then AdMob, then the Jumi pop ad; the two banner helpers share the
     * banner_ad_container view.
     */
    public void showAll(Activity activity, AdConfig adConfig) {
        DomobAds.showAllDomobAds(activity, adConfig);
        AdmobAds.showAllAdmobAds(activity, adConfig);
        JumiAds.showJumiPopAd2(activity, adConfig);
    }

    public void showExit(Activity activity, AdConfig adConfig) {
        JumiAds.showJumiExitAd2(activity, adConfig);
    }

}

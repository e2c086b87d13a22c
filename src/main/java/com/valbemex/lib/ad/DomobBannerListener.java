/*
 * Receives Domob banner callbacks and logs each one under DomobAds.TAG with its prefix; failures
 * are described through DomobAds.describeDomobError.
 */
package com.valbemex.lib.ad;

import android.content.Context;

import cn.domob.android.ads.n;
import cn.domob.android.ads.o;

/**
 * banner 广告事件监听器
 * 
 */
class DomobBannerListener implements cn.domob.android.ads.k {
    /**
     * Static, unlike the prefixes of the other listeners, so one value is shared by every
     * instance.
     */
    protected static String logPrefix = "DomobBannerAdEventListener->";
    /**
     * The Activity that showDomobBannerAd2 passes in, handed back on request.
     */
    protected Context context = null;

    public DomobBannerListener(Context context) {
        super();
        this.context = context;
    }

    public void onAdClicked(o adView) {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onAdClicked");
    }

    /**
     * errorCode is printed through its toString next to the described name.
     */
    public void onAdFailed(o adView, n errorCode) {
        String errorMsg = DomobAds.describeDomobError(errorCode);
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onAdFailed,errorCode:" + errorCode + ",errorMsg:" + errorMsg);
    }

    public void onAdOverlayDismissed(o adView) {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onAdOverlayDismissed");
    }

    public void onAdOverlayPresented(o adView) {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onAdOverlayPresented");
    }

    /**
     * Returns the context given at construction, which is the same Activity the banner was built
     * with.
     */
    public Context onAdRequiresCurrentContext() {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onAdRequiresCurrentContext");
        return context;
    }

    public void onEventAdReturned(o adView) {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onEventAdReturned");
    }

    @Override
    public void onLeaveApplication(o adView) {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onLeaveApplication");
    }
}

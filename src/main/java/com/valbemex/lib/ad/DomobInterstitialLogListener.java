package com.valbemex.lib.ad;

import cn.domob.android.ads.H;
import cn.domob.android.ads.I;
import cn.domob.android.ads.n;

/**
 * 插屏广告事件监听器
 * 
 */
class DomobInterstitialLogListener implements I {

    /**
     * Subclass constructors replace this once this class's constructor has run.
     */
    protected String logPrefix = "DomobInterstitialLogAdListener->";

    public DomobInterstitialLogListener() {
        super();
    }

    public void onInterstitialAdClicked(H interstitialAd) {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onInterstitialAdClicked");
    }

    public void onInterstitialAdDismiss() {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onInterstitialAdDismiss");
    }

    /**
     * Uses the same error naming as the banner listener, so a value it does not list is logged as
     * unknown.
     */
    public void onInterstitialAdFailed(n errorCode) {
        String errorMsg = DomobAds.describeDomobError(errorCode);
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onInterstitialAdFailed,errorCode:"
                + errorCode + ",errorMsg:" + errorMsg);
    }

    public void onInterstitialAdLeaveApplication() {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onInterstitialAdLeaveApplication");
    }

    public void onInterstitialAdPresent() {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onInterstitialAdPresent");

    }

    /**
     * An override should call super first so that the ready event is logged before any action.
     */
    public void onInterstitialAdReady() {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onInterstitialAdReady");
    }

    public void onLandingPageClose() {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onLandingPageClose");
    }

    public void onLandingPageOpen() {
        ServiceHandler.log(DomobAds.TAG, logPrefix + "onLandingPageOpen");
    }

}

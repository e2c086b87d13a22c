/*
 * Base AdMob listener that only logs each ad event under AdmobAds.TAG. Each line is prefixed with
 * logPrefix so that banner and interstitial events can be told apart.
 */
package com.valbemex.lib.ad;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdmobLogListener extends AdListener {

    /**
     * Subclass constructors overwrite this after this class's constructor has run, so it holds the
     * subclass prefix before any event can be logged.
     */
    protected String logPrefix = "AdmobLogAdListener->";

    public AdmobLogListener() {
        super();
    }

    /**
     * Every override calls the AdListener method first and then logs one line; none of them
     * changes how the ad behaves.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        ServiceHandler.log(AdmobAds.TAG, logPrefix + "onAdClosed");
    }

    /**
     * Maps the four known AdRequest error codes to their names. Any other code is logged as
     * "errorCode:<code>,errorMsg:unknown", so the raw number is always kept.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        String errorMsg = "unknown";
        switch (errorCode) {
        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
            errorMsg = "ERROR_CODE_INTERNAL_ERROR";
            break;
        case AdRequest.ERROR_CODE_INVALID_REQUEST:
            errorMsg = "ERROR_CODE_INVALID_REQUEST";
            break;
        case AdRequest.ERROR_CODE_NETWORK_ERROR:
            errorMsg = "ERROR_CODE_NETWORK_ERROR";
            break;
        case AdRequest.ERROR_CODE_NO_FILL:
            errorMsg = "ERROR_CODE_NO_FILL";
            break;
        }
        ServiceHandler.log(AdmobAds.TAG, logPrefix + "onAdFailedToLoad, errorCode:" + errorCode + ",errorMsg:" + errorMsg);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        ServiceHandler.log(AdmobAds.TAG, logPrefix + "onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        ServiceHandler.log(AdmobAds.TAG, logPrefix + "onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        ServiceHandler.log(AdmobAds.TAG, logPrefix + "onAdOpened");
    }

}

/*
 * Shows an AdMob interstitial as soon as it finishes loading, after AdmobLogListener has logged
 * the event.
 */
package com.valbemex.lib.ad;

import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob插页式广告监听器
 * 
 */
class AdmobInterstitialListener extends AdmobLogListener {

    protected InterstitialAd interstitialAd = null;
    
    public AdmobInterstitialListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        logPrefix = "AdmobInterstialAdListener->";
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // isLoaded is checked, so show is only called on a ready ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): there is no ad network here,
// so every load answers "no fill" at once and nothing is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers synchronously here; the real SDK answers asynchronously.
     */
    public void loadAd(AdRequest request) {
        Log.d("AdMobStub", "InterstitialAd.loadAd unit:" + adUnitId);
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.d("AdMobStub", "InterstitialAd.show: nothing loaded");
    }
}

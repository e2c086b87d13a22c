/*
 * Shows a Domob interstitial as soon as it reports ready, after the parent listener logs the
 * event.
 */
package com.valbemex.lib.ad;

import android.content.Context;

import cn.domob.android.ads.H;

/**
 * 插屏广告事件监听器
 * 
 */
class DomobInterstitialListener extends DomobInterstitialLogListener {
    private H domobInterstitial = null;
    private Context context = null;
    
    public DomobInterstitialListener(Context context, H domobInterstitial) {
        super();
        logPrefix = "DomobInterstitialAdListener->";
        this.context = context;
        this.domobInterstitial = domobInterstitial;
    }

    @Override
    public void onInterstitialAdReady() {
        super.onInterstitialAdReady();
        // a(context) is called with the Activity given at construction, and only when
        // domobInterstitial.b() is true.
        if (domobInterstitial.b()) {
            domobInterstitial.a(context);
        }
    }

}

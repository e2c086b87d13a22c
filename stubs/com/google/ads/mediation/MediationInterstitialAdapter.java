// Stand-in for the legacy Google AdMob Ads SDK's mediation API (com.google.ads.mediation).
package com.google.ads.mediation;

import android.app.Activity;

public interface MediationInterstitialAdapter<E extends NetworkExtras, S extends MediationServerParameters> {

    void destroy();

    Class<E> getAdditionalParametersType();

    Class<S> getServerParametersType();

    void requestInterstitialAd(MediationInterstitialListener listener, Activity activity,
            S serverParameters, MediationAdRequest mediationAdRequest, E extras);

    void showInterstitial();
}

// Stand-in for the legacy Google AdMob Ads SDK's mediation API (com.google.ads.mediation).
package com.google.ads.mediation;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;

public interface MediationBannerAdapter<E extends NetworkExtras, S extends MediationServerParameters> {

    void destroy();

    Class<E> getAdditionalParametersType();

    Class<S> getServerParametersType();

    void requestBannerAd(MediationBannerListener listener, Activity activity, S serverParameters,
            AdSize adSize, MediationAdRequest mediationAdRequest, E extras);

    View getBannerView();
}

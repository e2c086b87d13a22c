// Stand-in for the legacy Google AdMob Ads SDK's mediation API (com.google.ads.mediation).
package com.google.ads.mediation;

import com.google.ads.AdRequest;

public interface MediationInterstitialListener {

    void onDismissScreen(MediationInterstitialAdapter<?, ?> adapter);

    void onFailedToReceiveAd(MediationInterstitialAdapter<?, ?> adapter, AdRequest.ErrorCode error);

    void onLeaveApplication(MediationInterstitialAdapter<?, ?> adapter);

    void onPresentScreen(MediationInterstitialAdapter<?, ?> adapter);

    void onReceivedAd(MediationInterstitialAdapter<?, ?> adapter);
}

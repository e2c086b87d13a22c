// Stand-in for the Domob Ads SDK (cn.domob.android.ads): the interstitial's listener.
package cn.domob.android.ads;

public interface I {

    void onInterstitialAdClicked(H interstitialAd);

    void onInterstitialAdDismiss();

    void onInterstitialAdFailed(n errorCode);

    void onInterstitialAdLeaveApplication();

    void onInterstitialAdPresent();

    void onInterstitialAdReady();

    void onLandingPageClose();

    void onLandingPageOpen();
}

/*
 * Places a Domob banner in the banner_ad_container view and loads a Domob interstitial, both keyed
 * by the publisher id from AdConfig. The banner helper shares that container with AdmobAds and
 * finds its own view by type, so both banners can sit in it at once. describeDomobError turns
 * error values into log text for both Domob listeners.
 */
package com.valbemex.lib.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.domob.android.ads.H;
import cn.domob.android.ads.n;
import cn.domob.android.ads.o;

public class DomobAds {

	public static final String TAG = DomobAds.class.getSimpleName();

	public static void showAllDomobAds(Activity activity, AdConfig adConfig) {
		ServiceHandler.log(TAG, "showAllAd()");
		showDomobBannerAd2(activity, adConfig);
		showDomobInterstitialAd(activity, adConfig);
	}

	/**
	 * Returns the name of any of the six listed values; any other value gives unknown.
	 */
	static String describeDomobError(n errorCode) {
		String errorMsg = "unknown";
		switch (errorCode) {
		case INTERNAL_ERROR:
			errorMsg = "INTERNAL_ERROR";
			break;
		case NETWORK_ERROR:
			errorMsg = "NETWORK_ERROR";
			break;
		case INVALID_REQUEST:
			errorMsg = "INVALID_REQUEST";
			break;
		case NO_FILL:
			errorMsg = "NO_FILL";
			break;
		case RT_SPLASH_TIMEOUT_LOAD_RESOURCE:
			errorMsg = "RT_SPLASH_TIMEOUT_LOAD_RESOURCE";
			break;
		case RT_SPLASH_TIMEOUT_REQUEST_AD:
			errorMsg = "RT_SPLASH_TIMEOUT_REQUEST_AD";
			break;
		}
		return errorMsg;
	}

	public static void showDomobBannerAd2(Activity activity, AdConfig adConfig) {
		View container = activity.findViewById(R.id.banner_ad_container);
		// The container is checked before the config, so a missing container is logged even when
		// adConfig is null.
		if (container == null || !(container instanceof ViewGroup)) {
			ServiceHandler.log(TAG, "showDomobBannerAd()->cannot find banner ad container.");
			return;
		}
		if (adConfig == null) {
			ServiceHandler.log(TAG, "showDomobBannerAd()->ad config cannot be null.");
			return;
		}
		boolean showAd = adConfig.isDomobBannerEnabled(activity);
		ServiceHandler.log(TAG, "showDomobBannerAd()->showAd:" + showAd);
		o adView = null;
		ViewGroup bannerContainer = (ViewGroup) container;
		boolean alreadyAdded = false;
		for (int i = 0; i < bannerContainer.getChildCount(); ++i) {
			if (bannerContainer.getChildAt(i) instanceof o) {
				adView = (o) bannerContainer.getChildAt(i);
				alreadyAdded = true;
				break;
			}
		}
		// An existing banner is only shown or hidden, never reloaded, unlike on the AdMob path.
		if (alreadyAdded) {
			adView.setVisibility(showAd ? View.VISIBLE : View.GONE);
			ServiceHandler.log(TAG, "showDomobBannerAd()->ad was already ddded");
		} else if (showAd) {
			String domobPublisherId = adConfig.getDomobPublisherId(activity);
			String domobBannerAdId = adConfig.getDomobBannerAdId(activity);
			adView = new o(activity, domobPublisherId, domobBannerAdId, true);
			adView.setId(R.id.banner_ad_domob);
			adView.a("FLEXIBLE_BANNER");
			adView.a(new DomobBannerListener(activity));
			bannerContainer.addView(adView);
			ServiceHandler.log(TAG, "showDomobBannerAd()->create new AdView");
		}
	}

	/**
	 * A fresh interstitial is built on each call; DomobInterstitialListener shows it once it
	 * reports ready.
	 */
	public static void showDomobInterstitialAd(Activity activity, AdConfig adConfig) {
		if (adConfig == null) {
			ServiceHandler.log(TAG, "showDomobIntersititialAd()->ad config cannot be null.");
			return;
		}
		boolean showAd = adConfig.isDomobInterstitialEnabled(activity);
		ServiceHandler.log(TAG, "showDomobIntersititialAd()->showAd:" + showAd);
		if (!showAd) {
			return;
		}
		String domobPublisherId = adConfig.getDomobPublisherId(activity);
		String domobInterstitialAdId = adConfig.getDomobInterstitialAdId(activity);
		H domobInterstitialAd = new H(activity, domobPublisherId, domobInterstitialAdId);
		domobInterstitialAd.a(new DomobInterstitialListener(activity, domobInterstitialAd));
		domobInterstitialAd.a();
	}

}

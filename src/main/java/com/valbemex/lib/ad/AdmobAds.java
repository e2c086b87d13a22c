/*
 * Loads AdMob ads for the current Activity. A banner is placed in, or refreshed in, the
 * banner_ad_container view, and then an interstitial is requested that AdmobInterstitialListener
 * shows once it has loaded. On later calls the container is scanned for an existing AdView, so
 * reopening the Activity reuses that view instead of adding another.
 */
package com.valbemex.lib.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {

	static final String TAG = AdmobAds.class.getSimpleName();

	/**
	 * Banner first, then interstitial; each step checks its own switch, so either one can be off
	 * on its own.
	 */
	public static void showAllAdmobAds(Activity activity, AdConfig adConfig) {
		ServiceHandler.log(TAG, "showAllAd()");
		showAdmobBannerInActivity(activity, adConfig);
		showAdmobInterstitialAd(activity, adConfig);
	}

	/**
	 * Only starts a load; the ad appears when AdmobInterstitialListener gets onAdLoaded. A fresh
	 * InterstitialAd is built on each call, so two calls can load and show two ads.
	 */
	public static void showAdmobInterstitialAd(Context context, AdConfig adConfig) {
		if (adConfig == null) {
			ServiceHandler.log(TAG, "showAdmobIntersititialAd()->ad config cannot be null.");
			return;
		}
		boolean showAd = adConfig.isAdmobInterstitialEnabled(context);
		ServiceHandler.log(TAG, "showAdmobIntersititialAd()->showAd:" + showAd);
		if (!showAd) {
			return;
		}
		InterstitialAd interstitialAd = new InterstitialAd(context);
		// 设置广告单元ID
		interstitialAd.setAdUnitId(adConfig.getAdmobInterstitialAdId(context));
		interstitialAd.setAdListener(new AdmobInterstitialListener(interstitialAd));
		// 创建广告请求。
		AdRequest adRequest = new AdRequest.Builder().build();
		// 开始加载插页式广告。
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * The AdMob banner is created and loaded even when its switch is off; showAd only picks
	 * VISIBLE or GONE at the end.
	 */
	public static void showAdmobBannerAd2(ViewGroup container, AdConfig adConfig) {
		if (adConfig == null) {
			ServiceHandler.log(TAG, "showAdmobBannerAd()->ad config cannot be null.");
			return;
		}
		if (container == null) {
			ServiceHandler.log(TAG, "showAdmobBannerAd()->cannot find banner ad container.");
			return;
		}
		Context context = container.getContext();
		boolean showAd = adConfig.isAdmobBannerEnabled(context);
		ServiceHandler.log(TAG, "showAdmobBannerAd()->showAd:" + showAd);
		AdView admobAdView = null;
		boolean alreadyAdded = false;
		// Stops at the first AdView child, so a container that already holds the AdView from an
		// earlier call gets that view reloaded rather than a second one added.
		for (int i = 0; i < container.getChildCount(); ++i) {
			if (container.getChildAt(i) instanceof AdView) {
				admobAdView = (AdView) container.getChildAt(i);
				alreadyAdded = true;
				break;
			}
		}
		if (alreadyAdded) {
			// 当Activity重新打开时，如果Ad已经被添加避免重复添加
			admobAdView.setVisibility(showAd ? View.VISIBLE : View.GONE);
			ServiceHandler.log(TAG, "showAdmobBannerAd()->ad was already ddded");
		} else {
			admobAdView = new AdView(context);
			admobAdView.setId(R.id.banner_ad_admob);
			// 设置广告单元ID
			admobAdView.setAdUnitId(adConfig.getAdmobBannerAdId(context));
			admobAdView.setAdSize(AdSize.BANNER);
			admobAdView.setAdListener(new AdmobBannerListener());
			// 将广告视图加入到容器
			container.addView(admobAdView);
			ServiceHandler.log(TAG, "showAdmobBannerAd()->create new AdView");
		}
		// 创建广告请求
		AdRequest adRequest = new AdRequest.Builder().build();
		// 开始加载广告
		admobAdView.loadAd(adRequest);
		admobAdView.setVisibility(showAd ? View.VISIBLE : View.GONE);
	}

	public static void showAdmobBannerInActivity(Activity activity,
			AdConfig adConfig) {
		View bannerContainer = activity.findViewById(R.id.banner_ad_container);
		if (bannerContainer != null && bannerContainer instanceof ViewGroup) {
			showAdmobBannerAd2((ViewGroup) bannerContainer, adConfig);
		} else {
			ServiceHandler.log(TAG, "showAdmobBannerAd()->cannot find banner ad container.");
		}
	}
}

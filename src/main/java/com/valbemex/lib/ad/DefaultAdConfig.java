/*
 * Reads every switch and id from the running app's resources, so changing an ad setting means
 * editing bool and string resources rather than code. Nothing is cached; each call asks the
 * Context's Resources again.
 */
package com.valbemex.lib.ad;

import android.content.Context;

public class DefaultAdConfig implements AdConfig {

	/**
	 * Besides gating the pop ad, this decides whether JumiAds creates its shared instance at all.
	 * Turning it off therefore also stops the exit ad, and showExitAd2 then just finishes the
	 * Activity.
	 */
	@Override
	public boolean isPopAdEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.show_jumi_pop_ad);
	}

	@Override
	public boolean isExitAdEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.show_jumi_exit_ad);
	}

	/**
	 * Read only by MmAds, to decide whether to start its ServiceController.
	 */
	@Override
	public boolean isPushAdEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.show_jumi_push_ad);
	}

	/**
	 * Gates both IT steps in AdInitializer.
	 */
	@Override
	public boolean isIadPushAdEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.show_iadpush_ad);
	}

	/**
	 * When false, the AdMob banner is still created and loaded, only hidden.
	 */
	@Override
	public boolean isAdmobBannerEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.show_admob_banner_ad);
	}

	@Override
	public boolean isAdmobInterstitialEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.show_admob_interstitial_ad);
	}

	/**
	 * When false, no Domob banner is created, but one that already exists is hidden.
	 */
	@Override
	public boolean isDomobBannerEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.show_domob_banner_ad);
	}

	@Override
	public boolean isDomobInterstitialEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.show_domob_interstitial_ad);
	}

	@Override
	public String getAdmobBannerAdId(Context context) {
		return context.getResources().getString(R.string.admob_medium_banner_ad_id);
	}

	@Override
	public String getAdmobInterstitialAdId(Context context) {
		return context.getResources().getString(R.string.admob_medium_interstitial_ad_id);
	}

	/**
	 * Used for both Domob ad types together with their own ad ids.
	 */
	@Override
	public String getDomobPublisherId(Context context) {
		return context.getResources().getString(R.string.domob_publisher_id);
	}

	@Override
	public String getDomobBannerAdId(Context context) {
		return context.getResources().getString(R.string.domob_banner_ad_id);
	}

	@Override
	public String getDomobInterstitialAdId(Context context) {
		return context.getResources().getString(R.string.domob_interstitial_ad_id);
	}

	@Override
	public String getIadPushAppKey(Context context) {
		return context.getResources().getString(R.string.iadpush_app_key);
	}

	/**
	 * Shared by JumiAds and MmAds.
	 */
	@Override
	public String getJumiAppKey(Context context) {
		return context.getResources().getString(R.string.jumi_app_key);
	}

}

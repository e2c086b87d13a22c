/*
 * Declares the switches and ids the ad helpers read. Each boolean says whether one kind of ad may
 * be set up or shown, and each String gives an id or key for one of the ad SDKs. Every method
 * takes a Context so that an implementation can resolve values from app resources.
 */
package com.valbemex.lib.ad;

import android.content.Context;

public interface AdConfig {
	
	boolean isPopAdEnabled(Context context);
	
	boolean isExitAdEnabled(Context context);
	
	boolean isPushAdEnabled(Context context);
	
	boolean isIadPushAdEnabled(Context context);
	
	boolean isAdmobBannerEnabled(Context context);
	
	boolean isAdmobInterstitialEnabled(Context context);
	
	boolean isDomobBannerEnabled(Context context);
	
	boolean isDomobInterstitialEnabled(Context context);
	
	String getAdmobBannerAdId(Context context);
	
	String getAdmobInterstitialAdId(Context context);
	
	String getDomobPublisherId(Context context);
	
	String getDomobBannerAdId(Context context);
	
	String getDomobInterstitialAdId(Context context);
	
	String getIadPushAppKey(Context context);
	
	String getJumiAppKey(Context context);

}

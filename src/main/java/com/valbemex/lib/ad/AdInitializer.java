/*
 * Drives IT in two steps, and isIadPushAdEnabled gates both. initApplicationAdsSdk calls IT.init
 * during application start-up. initMainActivityAdsSdk calls IT.start with the key from
 * getIadPushAppKey when the main Activity is created. Both pass the application context, and both
 * swallow any exception, so a failure inside IT cannot break start-up.
 */
package com.valbemex.lib.ad;

import android.content.Context;

import com.app.IT;

public class AdInitializer {
	
	private static final String TAG = AdInitializer.class.getSimpleName();
	
	public static void initApplicationAdsSdk(Context context, AdConfig adConfig) {
		if (adConfig == null) {
			ServiceHandler.log(TAG, "initAllAdsWhenApplicationCreate()->ad config cannot be null.");
			return;
		}
		boolean showAd = adConfig.isIadPushAdEnabled(context);
		ServiceHandler.log(TAG, "initAllAdsWhenApplicationCreate()->showAd:" + showAd);
		if (!showAd) {
			return;
		}
		try {
			IT.init(context.getApplicationContext());
		} catch (Exception ex) {
		}
	}

	public static void initMainActivityAdsSdk(Context context, AdConfig adConfig) {
		if (adConfig == null) {
			ServiceHandler.log(TAG, "initAllAdsWhenMainActivityCreate()->ad config cannot be null.");
			return;
		}
		boolean showAd = adConfig.isIadPushAdEnabled(context);
		ServiceHandler.log(TAG, "initAllAdsWhenMainActivityCreate()->showAd:" + showAd);
		if (!showAd) {
			return;
		}
		try {
			IT.start(context.getApplicationContext(), adConfig.getIadPushAppKey(context));
		} catch (Exception ex) {
		}
	}

}

/*
 * Starts the ServiceController when the main Activity is created. The start is gated by
 * isPushAdEnabled and keyed by the same Jumi app key that JumiAds uses.
 */
package com.valbemex.lib.ad;

import android.content.Context;

import com.jj.mm.util.ServiceController;

public class MmAds {

	private static final String TAG = MmAds.class.getSimpleName();

	public static void initMmMainActivityAds(Context context, AdConfig adConfig) {
		if (adConfig == null) {
			ServiceHandler.log(TAG, "initAllAdsWhenMainActivityCreate()->ad config cannot be null.");
			return;
		}
		boolean showAd = adConfig.isPushAdEnabled(context);
		ServiceHandler.log(TAG, "initAllAdsWhenMainActivityCreate()->showAd:" + showAd);
		if (!showAd) {
			return;
		}
		// Exceptions are swallowed so that a failure here cannot stop the main Activity from being
		// created.
		try {
			ServiceController serviceControllerInstance = ServiceController
					.getInstance(context, 1, adConfig.getJumiAppKey(context), 6);
			serviceControllerInstance.setOptions(null, true, false);
			serviceControllerInstance.start();
		} catch (Exception ex) {
		}
	}

}

/*
 * Owns the one AppLockManager that the pop ad and exit ad share. initJumiAds creates and
 * configures it during application start-up, and only when the pop ad is enabled. The two show
 * methods use it later. If it was never created, the pop ad is skipped with a log line and the
 * exit ad simply finishes the Activity.
 */
package com.valbemex.lib.ad;

import android.app.Activity;
import android.content.Context;

import com.mm.jj.applock.AppLockManager;

public class JumiAds {

	static final String TAG = JumiAds.class.getSimpleName();

	/**
	 * Null until initJumiAds runs with the pop ad enabled; static, so it lasts for the whole
	 * process.
	 */
	private static AppLockManager jumiInstance = null;

    public static void showJumiPopAd2(Activity activity, AdConfig adConfig) {
        if (adConfig == null) {
            ServiceHandler.log(TAG, "showJumiPopAd()->ad config cannot be null.");
            return;
        }
        boolean showAd = adConfig.isPopAdEnabled(activity);
        ServiceHandler.log(TAG, "showJumiPopAd()->showAd:" + showAd);
        if (!showAd) {
            return;
        }
        try {
            if (jumiInstance != null) {
                // A new JumiPopListener on each call; it only logs.
                jumiInstance.start(activity, new JumiPopListener());
            } else {
                ServiceHandler.log(TAG, "showJumiPopAd()->jmInstance is null");
            }
        } catch (Exception ex) {
        }
    }

	public static void initJumiAds(Context context, AdConfig adConfig) {
		if (adConfig == null) {
			ServiceHandler.log(TAG,
					"initAllAdsWhenApplicationCreate()->ad config cannot be null.");
			return;
		}
		
		boolean showAd = adConfig.isPopAdEnabled(context);
		ServiceHandler.log(TAG,
				"initAllAdsWhenApplicationCreate()->showAd:" + showAd);
		if (!showAd) {
			return;
		}
		
		try {
			// If create throws, the field keeps its old value; if create succeeds but a later
			// setter throws, the instance is kept only partly configured.
			jumiInstance = AppLockManager.create(context,
					adConfig.getJumiAppKey(context), 1);
			jumiInstance.setSchedule(1, 4, true);
			jumiInstance.setPreferences(true, false, 6, false, true, true);
			jumiInstance.setLockMode(0);
		} catch (Exception ex) {
		}
	}

	/**
	 * Every path except a successful restart finishes the Activity at once; after restart,
	 * JumiExitListener finishes it on onDismiss.
	 */
	public static void showJumiExitAd2(Activity activity, AdConfig adConfig) {
	    if (adConfig == null) {
	            ServiceHandler.log(TAG, "showJumiExitAd()->ad config cannot be null.");
	            return;
	    }
		boolean showAd = adConfig.isExitAdEnabled(activity);
		ServiceHandler.log(TAG, "showJumiExitAd()->showAd:" + showAd);
		// The Activity still closes with the exit ad off, so callers can use showExitAd2 in place
		// of a plain finish().
		if (!showAd) {
		    activity.finish();
		    return;
		}
		try {
			if (JumiAds.jumiInstance != null) {
				JumiAds.jumiInstance
						.restart(activity, new JumiExitListener(activity));
			} else {
				ServiceHandler.log(TAG,
						"showJumiExitAd()->jmInstance is null");
				// without an instance no exit ad is shown, so finish the activity directly
				activity.finish();
			}
		} catch (Exception ex) {
			// A failing restart must still let the user leave.
			activity.finish();
		}
	}
}

package com.valbemex.example;

import android.app.Application;

import com.valbemex.lib.ad.AdFacade;

/**
 * An app's Application: the ad SDKs are set up once, when the process starts.
 */
public class ExampleApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AdFacade.initAllAdsOnApplication(this);
	}
}

package com.valbemex.example;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.domob.DomobAdapter;
import com.google.ads.mediation.domob.DomobAdapterServerParameters;

/**
 * The mediation host's part: it asks the Domob adapter for a banner and an interstitial and prints
 * what the adapter tells it.
 */
public class MediationHost implements MediationBannerListener, MediationInterstitialListener {

	public void run(Activity activity) {
		DomobAdapterServerParameters parameters = new DomobAdapterServerParameters();
		parameters.publisherID = "56OJyM1ouMGoaSnvCK";
		parameters.placementID = "16TLwebvAchksY6iO_8oSb-i";
		MediationAdRequest request = new MediationAdRequest(true, null, AdRequest.Gender.UNKNOWN, null);
		DomobAdapter adapter = new DomobAdapter();
		adapter.requestBannerAd(this, activity, parameters, new AdSize(320, 50), request, null);
		System.out.println("host: banner view " + adapter.getBannerView());
		parameters.placementID = "16TLwebvAchksY6iOa7F4DXs";
		adapter.requestInterstitialAd(this, activity, parameters, request, null);
		adapter.showInterstitial();
		adapter.destroy();
	}

	public void onClick(MediationBannerAdapter<?, ?> adapter) {
		System.out.println("host: banner clicked");
	}

	public void onDismissScreen(MediationBannerAdapter<?, ?> adapter) {
		System.out.println("host: banner screen dismissed");
	}

	public void onFailedToReceiveAd(MediationBannerAdapter<?, ?> adapter, AdRequest.ErrorCode error) {
		System.out.println("host: banner failed: " + error);
	}

	public void onLeaveApplication(MediationBannerAdapter<?, ?> adapter) {
		System.out.println("host: banner left the application");
	}

	public void onPresentScreen(MediationBannerAdapter<?, ?> adapter) {
		System.out.println("host: banner screen presented");
	}

	public void onReceivedAd(MediationBannerAdapter<?, ?> adapter) {
		System.out.println("host: banner received");
	}

	public void onDismissScreen(MediationInterstitialAdapter<?, ?> adapter) {
		System.out.println("host: interstitial dismissed");
	}

	public void onFailedToReceiveAd(MediationInterstitialAdapter<?, ?> adapter, AdRequest.ErrorCode error) {
		System.out.println("host: interstitial failed: " + error);
	}

	public void onLeaveApplication(MediationInterstitialAdapter<?, ?> adapter) {
		System.out.println("host: interstitial left the application");
	}

	public void onPresentScreen(MediationInterstitialAdapter<?, ?> adapter) {
		System.out.println("host: interstitial presented");
	}

	public void onReceivedAd(MediationInterstitialAdapter<?, ?> adapter) {
		System.out.println("host: interstitial received");
	}
}

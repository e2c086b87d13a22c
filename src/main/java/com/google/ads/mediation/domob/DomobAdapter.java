package com.google.ads.mediation.domob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.domob.android.ads.H;
import cn.domob.android.ads.I;
import cn.domob.android.ads.k;
import cn.domob.android.ads.n;
import cn.domob.android.ads.o;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;

import java.util.Iterator;

/**
 * Google AdMob Ads mediation adapter for Domob Ads.
 */
public final class DomobAdapter implements 
	I, k,
	MediationBannerAdapter<DomobAdapterExtras, DomobAdapterServerParameters>,
	MediationInterstitialAdapter<DomobAdapterExtras, DomobAdapterServerParameters> {
	// Test PublisherID/PlacementID.
	private final String testPublisherId = "56OJyM1ouMGoaSnvCK";
	/**
	 * The test IDs replace the server IDs only when both server IDs are non-empty and isTesting()
	 * is true; the inline placement is used for banners and the other for interstitials.
	 */
	private final String testInlinePlacementId = "16TLwebvAchksY6iO_8oSb-i";
	private final String testInterstitialPlacementId = "16TLwebvAchksY6iOa7F4DXs";

	private o bannerView;
	private H domobInterstitial;
	/**
	 * Holds the Activity from whichever request ran most recently, so a banner request made after
	 * an interstitial request changes what showInterstitial passes.
	 */
	private Activity context;
	private MediationBannerListener bannerListener;
	private MediationInterstitialListener interstitialListener;

    /**
     * Checks if Domob Ads supports {@code adSize}.
     *
     * @param adSize {@link AdSize} being checked.
     *
     * @return {@code true} if Domob Ads supports {@code adSize}, {@code false} otherwise.
     */
	private boolean isSizeSupported(AdSize adSize) {
		// Accepts only exact 320x50, 728x90 and 300x250. For example, 320x100 enters case 320 but
		// fails the height test and returns false, and a null size returns false.
		boolean isSizeSupported = false;
		if (adSize != null) {
			switch (adSize.getWidth()) {
			case 320:
				if (adSize.getHeight() == 50) {
					isSizeSupported = true;
				}
				break;
			case 728:
				if (adSize.getHeight() == 90) {
					isSizeSupported = true;
				}
				break;
			case 300:
				if (adSize.getHeight() == 250) {
					isSizeSupported = true;
				}
				break;
			}
		}
		return isSizeSupported;
	}

	@Override
	public void destroy() {
		// Does nothing: bannerView, domobInterstitial and both listeners stay referenced.
		return;
	}

	@Override
	public Class<DomobAdapterExtras> getAdditionalParametersType() {
		return DomobAdapterExtras.class;
	}

	@Override
	public View getBannerView() {
		return bannerView;
	}

	@Override
	public Class<DomobAdapterServerParameters> getServerParametersType() {
		return DomobAdapterServerParameters.class;
	}

	@Override
	public void onAdClicked(o ad) {
		if(bannerListener != null) bannerListener.onClick(this);
	}

	@Override
	public void onAdFailed(o ad, n code) {
		if(bannerListener != null) {
			// An n value not matched by these four cases sends no callback to the listener.
			switch (code) {
			case INTERNAL_ERROR:
				bannerListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.INTERNAL_ERROR);
				break;
			case INVALID_REQUEST:
				bannerListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.INVALID_REQUEST);
				break;
			case NETWORK_ERROR:
				bannerListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.NETWORK_ERROR);
				break;
			case NO_FILL:
				bannerListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.NO_FILL);
				break;
			}
		}
	}

	@Override
	public void onAdOverlayDismissed(o ad) {
		if(bannerListener != null) bannerListener.onDismissScreen(this);
	}

	@Override
	public void onAdOverlayPresented(o ad) {
		if(bannerListener != null) bannerListener.onPresentScreen(this);
	}

	@Override
	public Context onAdRequiresCurrentContext() {
		return context;
	}

	@Override
	public void onEventAdReturned(o ad) {
		if(bannerListener != null) bannerListener.onReceivedAd(this);
	}

	/**
	 * Interstitial clicks are not forwarded to the interstitial listener.
	 */
	@Override
	public void onInterstitialAdClicked(H ad) {
		
	}

	@Override
	public void onInterstitialAdDismiss() {
		if(interstitialListener != null) interstitialListener.onDismissScreen(this);
	}

	@Override
	public void onInterstitialAdFailed(n errorCode) {
		if(interstitialListener != null) {
			switch (errorCode) {
			case INTERNAL_ERROR:
				interstitialListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.INTERNAL_ERROR);
				break;
			case INVALID_REQUEST:
				interstitialListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.INVALID_REQUEST);
				break;
			case NETWORK_ERROR:
				interstitialListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.NETWORK_ERROR);
				break;
			case NO_FILL:
				interstitialListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.NO_FILL);
				break;
			
			}
		}
	}

	@Override
	public void onInterstitialAdLeaveApplication() {
		if(interstitialListener != null) interstitialListener.onLeaveApplication(this);
	}

	@Override
	public void onInterstitialAdPresent() {
		if(interstitialListener != null) interstitialListener.onPresentScreen(this);
	}

	@Override
	public void onInterstitialAdReady() {
		if(interstitialListener != null) interstitialListener.onReceivedAd(this);
	}

	/**
	 * Landing page open and close are not forwarded to either listener.
	 */
	@Override
	public void onLandingPageClose() {

	}

	@Override
	public void onLandingPageOpen() {

	}

	@Override
	public void onLeaveApplication(o ad) {
		if(bannerListener != null) bannerListener.onLeaveApplication(this);
	}

	@Override
	public void requestBannerAd(MediationBannerListener listener,
			Activity activity, DomobAdapterServerParameters serverParameters,
			AdSize adSize, MediationAdRequest mediationAdRequest,
			DomobAdapterExtras adapterExtras) {
		// The listener is stored before validation because the failure callbacks below read
		// bannerListener rather than the parameter.
		context = activity;
		bannerListener = listener;

		String pubid = serverParameters.publisherID;
		String pid = serverParameters.placementID;
		// TextUtils.isEmpty counts both null and "" as empty. If either ID is missing, the request
		// fails with INVALID_REQUEST and no new o is built, so bannerView keeps any earlier value.
		if (TextUtils.isEmpty(pubid) || TextUtils.isEmpty(pid)) {
			if(bannerListener != null) {
				bannerListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.INVALID_REQUEST);
			}
			return;
		} else if (mediationAdRequest.isTesting()) {
			// Uses test ID in debug mode.
			pubid = testPublisherId;
			pid = testInlinePlacementId;
		}

		// The size is checked only after the ID checks, so missing IDs are reported first; both
		// failures report INVALID_REQUEST.
		if (!isSizeSupported(adSize)) {
			// This means banner ads do not support this size. For example, no mobile banners of
			// size 250x250.
			if(bannerListener != null) {
				bannerListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.INVALID_REQUEST);
			}
			return;
		}

		bannerView = new o(activity, pubid, pid);
		// Formats the size as width x height, for example 728 and 90 become "728x90".
		bannerView.a(adSize.getWidth() + "x" + adSize.getHeight());
		if(mediationAdRequest.getBirthday() != null) {
			// Date.getYear counts from 1900 and getMonth is zero-based. For example, 15 March 1990
			// gives 90 and 2, which builds "1990-3-15" with no zero padding.
			bannerView.e((mediationAdRequest.getBirthday().getYear() + 1900) + "-" +
					(mediationAdRequest.getBirthday().getMonth() + 1) + "-" +
					mediationAdRequest.getBirthday().getDate());
		}
		if(mediationAdRequest.getGender() != null) {
			// Any gender value other than MALE or FEMALE keeps "unknown".
			String gender = "unknown";
			switch(mediationAdRequest.getGender()) {
			case MALE:
				gender = "male";
				break;
			case FEMALE:
				gender = "female";
			}
			
			bannerView.d(gender);
		}
		if(mediationAdRequest.getKeywords() != null) {
			// Each keyword is trimmed and followed by one space. For example, {" car", "news"}
			// becomes "car news ", and an empty collection gives "".
			Iterator<String> keywords = mediationAdRequest.getKeywords().iterator();
			String kw = "";
			while(keywords.hasNext()) {
				kw += keywords.next().trim() + " ";
			}
			bannerView.c(kw);
		}
		if(adapterExtras != null) {
			if(adapterExtras.getPostCode() != null) {
				bannerView.f(adapterExtras.getPostCode());
			}
			if(adapterExtras.getSpots() != null) {
				// Spots are applied only to banners; the interstitial path ignores them.
				bannerView.b(adapterExtras.getSpots());
			}
		}
		
		bannerView.a(this);
		bannerView.i();
	}

	@Override
	public void requestInterstitialAd(MediationInterstitialListener listener,
			Activity activity, DomobAdapterServerParameters serverParameters,
			MediationAdRequest mediationAdRequest, DomobAdapterExtras adapterExtras) {
		// As with banners, the listener is stored first so the validation failure below can reach
		// it.
		interstitialListener = listener;
		context = activity;

		String pubid = serverParameters.publisherID;
		String pid = serverParameters.placementID;
		if (TextUtils.isEmpty(pubid) || TextUtils.isEmpty(pid)) {
			if(interstitialListener != null) {
				interstitialListener.onFailedToReceiveAd(this,
						AdRequest.ErrorCode.INVALID_REQUEST);
			}
			return;
		} else if (mediationAdRequest.isTesting()) {
			// Uses test ID in debug mode.
			pubid = testPublisherId;
			pid = testInterstitialPlacementId;
		}

		// Unlike the banner path, there is no size check here.
		domobInterstitial = new H(activity, pubid, pid);
		if(mediationAdRequest.getBirthday() != null) {
			domobInterstitial.c((mediationAdRequest.getBirthday().getYear() + 1900) + "-" +
					(mediationAdRequest.getBirthday().getMonth() + 1) + "-" +
					mediationAdRequest.getBirthday().getDate());
		}
		if(mediationAdRequest.getGender() != null) {
			String gender = "unknown";
			switch(mediationAdRequest.getGender()) {
			case MALE:
				gender = "male";
				break;
			case FEMALE:
				gender = "female";
			}
			
			domobInterstitial.b(gender);
		}
		if(mediationAdRequest.getKeywords() != null) {
			Iterator<String> keywords = mediationAdRequest.getKeywords().iterator();
			String kw = "";
			while(keywords.hasNext()) {
				kw += keywords.next().trim() + " ";
			}
			// Keywords are joined the same way as for banners, with a trailing space after each.
			domobInterstitial.a(kw);
		}
		if(adapterExtras != null) {
			if(adapterExtras.getPostCode() != null) {
				domobInterstitial.d(adapterExtras.getPostCode());
			}
		}
		
		domobInterstitial.a(this);
		domobInterstitial.a();
	}

	@Override
	public void showInterstitial() {
		// Requires an earlier requestInterstitialAd that passed ID validation, because
		// domobInterstitial is assigned only there; the context passed is the Activity from the
		// most recent request.
		domobInterstitial.a(context);
	}
}

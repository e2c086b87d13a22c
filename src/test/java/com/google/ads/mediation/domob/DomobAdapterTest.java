/*
 * Robolectric tests for DomobAdapter, which takes AdMob mediation banner and interstitial
 * requests. Each test makes requests with chosen publisher and placement IDs and reads the last
 * message logged under the DomobStub tag to see what was passed on. It then fires the adapter's
 * Domob-side callbacks and compares the listener calls recorded by a dynamic proxy. The cases
 * cover a full banner and interstitial flow, invalid requests and test-mode IDs, targeting fields,
 * and the error code reported for each value of n.
 */
package com.google.ads.mediation.domob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import cn.domob.android.ads.n;
import cn.domob.android.ads.o;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialListener;

@RunWith(RobolectricTestRunner.class)
public class DomobAdapterTest {

	private final DomobAdapter adapter = new DomobAdapter();
	/**
	 * Both listeners append to this one list, so the assertions check the order across banner and
	 * interstitial calls.
	 */
	private final List<String> calls = new ArrayList<>();
	/**
	 * The two requests differ only in their first argument; with it true the adapter switches to
	 * its fixed test IDs, as invalidRequestsAndTestIds shows.
	 */
	private final AdSize banner = new AdSize(320, 50);
	private final MediationAdRequest plain = new MediationAdRequest(false, null, null, null);
	private final MediationAdRequest testing = new MediationAdRequest(true, null, null, null);
	private MediationBannerListener bannerListener;
	private MediationInterstitialListener interstitialListener;
	private Activity activity;

	/** A listener that records each callback's name and error code. */
	@SuppressWarnings("unchecked")
	private <T> T recorder(Class<T> type) {
		// Every listener method returns null. Example: onFailedToReceiveAd(adapter, NO_FILL) is
		// recorded as "onFailedToReceiveAd:NO_FILL", while onReceivedAd(adapter), with one
		// argument, is recorded by name only.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			calls.add(method.getName() + (args.length > 1 ? ":" + args[1] : ""));
			return null;
		});
	}

	private static DomobAdapterServerParameters ids(String publisherId, String placementId) {
		DomobAdapterServerParameters parameters = new DomobAdapterServerParameters();
		parameters.publisherID = publisherId;
		parameters.placementID = placementId;
		return parameters;
	}

	/**
	 * Fails with an index error if nothing was logged under the tag yet.
	 */
	private static String lastStubLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DomobStub");
		return logs.get(logs.size() - 1).msg;
	}

	@Before
	public void setUp() {
		// setup() runs the activity through create, start and resume, so the adapter gets a live
		// Activity.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		bannerListener = recorder(MediationBannerListener.class);
		interstitialListener = recorder(MediationInterstitialListener.class);
	}

	@Test
	public void bannerAndInterstitialRequestsReachTheListener() {
		// The expected list shows that each load first yields one NO_FILL failure; the later
		// returned or ready event then yields onReceivedAd.
		adapter.requestBannerAd(bannerListener, activity, ids("pub", "place"), banner, plain, null);
		o view = (o) adapter.getBannerView();
		assertTrue(lastStubLog().startsWith("banner load publisher:pub placement:place size:320x50"));
		adapter.onEventAdReturned(view);
		adapter.onAdClicked(view);
		adapter.onLeaveApplication(view);
		adapter.requestInterstitialAd(interstitialListener, activity, ids("pub", "inter"), plain, null);
		assertTrue(lastStubLog().startsWith("interstitial load publisher:pub placement:inter"));
		adapter.onInterstitialAdReady();
		// showInterstitial adds no listener call; only the dismiss that follows does.
		adapter.showInterstitial();
		adapter.onInterstitialAdDismiss();
		assertEquals(Arrays.asList("onFailedToReceiveAd:NO_FILL", "onReceivedAd", "onClick", "onLeaveApplication",
				"onFailedToReceiveAd:NO_FILL", "onReceivedAd", "onDismissScreen"), calls);
		// The adapter gives back the activity from the last request as its current context.
		assertSame(activity, adapter.onAdRequiresCurrentContext());
	}

	@Test
	public void invalidRequestsAndTestIds() {
		// An empty publisher ID, an unsupported 320x100 size and a null placement are each refused
		// with INVALID_REQUEST and leave no banner view.
		adapter.requestBannerAd(bannerListener, activity, ids("", "place"), banner, testing, null);
		assertNull(adapter.getBannerView());
		adapter.requestBannerAd(bannerListener, activity, ids("pub", "place"), new AdSize(320, 100), testing, null);
		assertNull(adapter.getBannerView());
		adapter.requestInterstitialAd(interstitialListener, activity, ids("pub", null), testing, null);
		assertEquals(Arrays.asList("onFailedToReceiveAd:INVALID_REQUEST", "onFailedToReceiveAd:INVALID_REQUEST",
				"onFailedToReceiveAd:INVALID_REQUEST"), calls);

		// A testing request logs the fixed test publisher and placement instead of the given IDs,
		// and banners and interstitials use different test placements.
		adapter.requestBannerAd(bannerListener, activity, ids("pub", "place"), new AdSize(728, 90), testing, null);
		assertTrue(lastStubLog().startsWith("banner load publisher:56OJyM1ouMGoaSnvCK placement:16TLwebvAchksY6iO_8oSb-i size:728x90"));
		// A plain request keeps the given IDs, so 300x250, like 728x90, is an accepted size.
		adapter.requestBannerAd(bannerListener, activity, ids("pub", "place"), new AdSize(300, 250), plain, null);
		assertTrue(lastStubLog().startsWith("banner load publisher:pub placement:place size:300x250"));
		adapter.requestInterstitialAd(interstitialListener, activity, ids("pub", "inter"), testing, null);
		assertTrue(lastStubLog().startsWith("interstitial load publisher:56OJyM1ouMGoaSnvCK placement:16TLwebvAchksY6iOa7F4DXs"));
	}

	@Test
	public void targetingIsPassedToDomob() {
		DomobAdapterExtras extras = new DomobAdapterExtras();
		extras.setPostCode("100080");
		extras.setSpots("top");
		// The deprecated Date constructor counts years from 1900 and months from 0, so (90, 4, 3)
		// is 3 May 1990, logged as 1990-5-3 with a one-based month and no padding. The expected
		// text fixes the exact spacing of the joined keywords.
		MediationAdRequest request = new MediationAdRequest(false, new Date(90, 4, 3), AdRequest.Gender.FEMALE,
				new LinkedHashSet<>(Arrays.asList(" game", "news ")));
		adapter.requestBannerAd(bannerListener, activity, ids("pub", "place"), banner, request, extras);
		assertTrue(lastStubLog().endsWith(
				"spots:top keywords:game news  gender:female birthday:1990-5-3 postCode:100080"));
		// An empty keyword set logs nothing after "keywords:", and a null birthday logs "null".
		request = new MediationAdRequest(false, null, AdRequest.Gender.MALE, new LinkedHashSet<String>());
		adapter.requestInterstitialAd(interstitialListener, activity, ids("pub", "inter"), request, extras);
		assertTrue(lastStubLog().endsWith("keywords: gender:male birthday:null postCode:100080"));
		// (101, 11, 31) is 31 December 2001; with null extras the postcode is logged as null.
		request = new MediationAdRequest(false, new Date(101, 11, 31), null, null);
		adapter.requestInterstitialAd(interstitialListener, activity, ids("pub", "inter"), request, null);
		assertTrue(lastStubLog().endsWith("birthday:2001-12-31 postCode:null"));
		request = new MediationAdRequest(false, null, AdRequest.Gender.UNKNOWN, null);
		adapter.requestBannerAd(bannerListener, activity, ids("pub", "place"), banner, request, null);
		// Null keywords, null extras and the UNKNOWN gender all show in the log, as "null" and
		// "unknown".
		assertTrue(lastStubLog().endsWith("spots:null keywords:null gender:unknown birthday:null postCode:null"));
	}

	@Test
	public void eachDomobErrorMapsToItsAdmobError() {
		// These invalid requests only give both listeners to the adapter; clear drops the two
		// failures they record.
		adapter.requestBannerAd(bannerListener, activity, ids("", ""), banner, plain, null);
		adapter.requestInterstitialAd(interstitialListener, activity, ids("", ""), plain, null);
		calls.clear();
		// For each value of n in declaration order, the banner and interstitial failure callbacks
		// each add one entry. The expected list therefore holds each AdMob code twice in a row,
		// and fixes both the number of values and their order.
		for (n code : n.values()) {
			adapter.onAdFailed(null, code);
			adapter.onInterstitialAdFailed(code);
		}
		List<String> expected = new ArrayList<>();
		for (String code : Arrays.asList("INTERNAL_ERROR", "NETWORK_ERROR", "INVALID_REQUEST", "NO_FILL")) {
			expected.add("onFailedToReceiveAd:" + code);
			expected.add("onFailedToReceiveAd:" + code);
		}
		assertEquals(expected, calls);
	}
}

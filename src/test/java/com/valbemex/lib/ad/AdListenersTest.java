/*
 * Tests the ad listeners against subclassed stub ads. AdmobLogListener must log each AdMob error
 * code by name, and "unknown" for any other code, and DomobAds.describeDomobError must return each
 * Domob error's enum name. The interstitial listeners must call show only when their ad reports it
 * is loaded.
 */
package com.valbemex.lib.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.domob.android.ads.H;
import cn.domob.android.ads.n;
import com.google.android.gms.ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class AdListenersTest {

	@Test
	public void errorCodesAreNamed() {
		AdmobLogListener listener = new AdmobLogListener();
		String[] names = { "ERROR_CODE_INTERNAL_ERROR", "ERROR_CODE_INVALID_REQUEST", "ERROR_CODE_NETWORK_ERROR",
				"ERROR_CODE_NO_FILL" };
		// The index into names is the error code, which matches the stub constants 0 to 3 in this
		// order.
		for (int code = 0; code < names.length; code++) {
			listener.onAdFailedToLoad(code);
			assertTrue(AdFacadeTest.logged("errorCode:" + code + ",errorMsg:" + names[code]));
		}
		// 42 lies outside 0 to 3, so the message falls back to "unknown".
		listener.onAdFailedToLoad(42);
		assertTrue(AdFacadeTest.logged("AdmobLogAdListener->onAdFailedToLoad, errorCode:42,errorMsg:unknown"));
		for (n code : n.values()) {
			assertEquals(code.name(), DomobAds.describeDomobError(code));
		}
	}

	@Test
	public void interstitialsAreShownOnlyWhenReady() {
		// Slot 0 counts AdMob shows and slot 1 counts Domob shows; both overrides read the single
		// ready flag, so one assignment makes both ads ready.
		final int[] shown = new int[2];
		final boolean[] ready = new boolean[1];
		InterstitialAd admob = new InterstitialAd(RuntimeEnvironment.getApplication()) {
			public boolean isLoaded() { return ready[0]; }
			public void show() { shown[0]++; }
		};
		H domob = new H(null, "pub", "place") {
			public boolean b() { return ready[0]; }
			public void a(Context context) { shown[1]++; }
		};
		AdmobInterstitialListener admobListener = new AdmobInterstitialListener(admob);
		DomobInterstitialListener domobListener = new DomobInterstitialListener(RuntimeEnvironment.getApplication(), domob);
		admobListener.onAdLoaded();
		domobListener.onInterstitialAdReady();
		// Nothing is ready yet, so neither listener may show its ad.
		assertEquals(0, shown[0] + shown[1]);
		ready[0] = true;
		admobListener.onAdLoaded();
		domobListener.onInterstitialAdReady();
		// Each ad was shown exactly once, by the second round of callbacks only.
		assertEquals(1, shown[0]);
		assertEquals(1, shown[1]);
	}
}

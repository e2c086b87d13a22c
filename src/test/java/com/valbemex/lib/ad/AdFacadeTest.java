package com.valbemex.lib.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.domob.android.ads.o;
import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {

	private final AdDispatcherImpl dispatcher = new AdDispatcherImpl();
	private Activity activity;
	private FrameLayout container;

	/** The resource-backed config with the named flags turned off. */
	static AdConfig without(String... flags) {
		final AdConfig real = new DefaultAdConfig();
		final List<String> off = Arrays.asList(flags);
		return (AdConfig) Proxy.newProxyInstance(AdConfig.class.getClassLoader(), new Class<?>[] { AdConfig.class },
				(proxy, method, args) -> off.contains(method.getName()) ? Boolean.FALSE : method.invoke(real, args));
	}

	static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(l -> (l.tag + ": " + l.msg).contains(text));
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		container = new FrameLayout(activity);
		container.setId(R.id.banner_ad_container);
		activity.setContentView(container);
	}

	@Test
	public void initSetsUpEachSdkOnlyWhenItsFlagIsOn() {
		AdFacade.initAllAdsOnApplication(RuntimeEnvironment.getApplication());
		AdFacade.initAllAdsOnMainActivity(activity);
		assertTrue(logged("IAdPushStub: init"));
		assertTrue(logged("JumiStub: create appKey:sample-jumi-app-key"));
		assertTrue(logged("IAdPushStub: start appKey:sample-iadpush-app-key"));
		assertTrue(logged("PushStub: start appKey:sample-jumi-app-key"));

		ShadowLog.reset();
		AdConfig off = without("isIadPushAdEnabled", "isPopAdEnabled", "isPushAdEnabled");
		dispatcher.onApplicationCreate(activity, off);
		dispatcher.onMainActivityCreate(activity, off);
		assertFalse(logged("Stub:"));
		dispatcher.onApplicationCreate(activity, null);
		dispatcher.onMainActivityCreate(activity, null);
		assertTrue(logged("AdInitializer: initAllAdsWhenMainActivityCreate()->ad config cannot be null."));
		assertTrue(logged("MmAds: initAllAdsWhenMainActivityCreate()->ad config cannot be null."));
		assertFalse(logged("Stub:"));
	}

	@Test
	public void showAllAd2PutsOneAdmobAndOneDomobBannerInTheContainer() {
		AdFacade.showAllAd2(activity);
		AdFacade.showAllAd2(activity);
		assertEquals(2, container.getChildCount());
		assertTrue(activity.findViewById(R.id.banner_ad_admob) instanceof AdView);
		assertTrue(activity.findViewById(R.id.banner_ad_domob) instanceof o);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_ad_admob).getVisibility());
		assertTrue(logged("AdmobInterstialAdListener->onAdFailedToLoad, errorCode:3,errorMsg:ERROR_CODE_NO_FILL"));
		assertTrue(logged("DomobInterstitialAdListener->onInterstitialAdFailed,errorCode:NO_FILL,errorMsg:NO_FILL"));
	}

	@Test
	public void bannerFlagsMissingContainerAndNullConfig() {
		dispatcher.showAll(activity, without("isAdmobBannerEnabled", "isDomobBannerEnabled"));
		assertEquals(1, container.getChildCount());
		assertEquals(View.GONE, activity.findViewById(R.id.banner_ad_admob).getVisibility());
		dispatcher.showAll(activity, without());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_ad_admob).getVisibility());
		dispatcher.showAll(activity, without("isDomobBannerEnabled"));
		assertEquals(2, container.getChildCount());
		assertEquals(View.GONE, activity.findViewById(R.id.banner_ad_domob).getVisibility());

		dispatcher.showAll(activity, null);
		assertTrue(logged("DomobAds: showDomobBannerAd()->ad config cannot be null."));
		assertTrue(logged("AdmobAds: showAdmobBannerAd()->ad config cannot be null."));
		activity.setContentView(new FrameLayout(activity));
		AdFacade.showAllAd2(activity);
		assertTrue(logged("DomobAds: showDomobBannerAd()->cannot find banner ad container."));
		assertTrue(logged("AdmobAds: showAdmobBannerAd()->cannot find banner ad container."));
	}

	@Test
	public void showExitAd2FinishesAtOnceWhenOffAndThroughTheJumiDismissWhenOn() {
		dispatcher.showExit(activity, without("isExitAdEnabled"));
		assertTrue(activity.isFinishing());
		assertFalse(logged("JumiStub"));

		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		AdFacade.initAllAdsOnApplication(RuntimeEnvironment.getApplication());
		AdFacade.showExitAd2(other);
		assertTrue(logged("JumiStub: restart"));
		assertTrue(logged("JumiAds: showJumiExitAd()->onFailed"));
		assertTrue(other.isFinishing());
	}
}

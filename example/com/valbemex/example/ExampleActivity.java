package com.valbemex.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.valbemex.lib.ad.AdFacade;
import com.valbemex.lib.ad.R;

/**
 * An app's main Activity: its content holds the banner container; the ads show when it is created
 * and the exit ad when the user goes back.
 */
public class ExampleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout bannerContainer = new FrameLayout(this);
		bannerContainer.setId(R.id.banner_ad_container);
		setContentView(bannerContainer);
		AdFacade.initAllAdsOnMainActivity(this);
		AdFacade.showAllAd2(this);
	}

	@Override
	public void onBackPressed() {
		AdFacade.showExitAd2(this);
	}
}

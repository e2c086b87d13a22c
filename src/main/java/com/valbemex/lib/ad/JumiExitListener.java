/*
 * Closes the given Activity once the exit ad is dismissed. onDismiss is the only callback that
 * finishes it; onAllow and onError only log, so the Activity stays open after them.
 */
package com.valbemex.lib.ad;

import android.app.Activity;

import com.mm.jj.applock.GuardListener;

/**
 * 退出广告监听
 * 
 */
final class JumiExitListener implements GuardListener {

	final Activity activity;
	
	JumiExitListener(Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onAllow() {
		ServiceHandler.log(JumiAds.TAG, "showJumiExitAd()->onOpen");
	}

	@Override
	public void onDismiss() {
		ServiceHandler.log(JumiAds.TAG, "showJumiExitAd()->onFailed");
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	public void onError() {
		ServiceHandler.log(JumiAds.TAG, "showJumiExitAd()->onClose");
	}

	
}

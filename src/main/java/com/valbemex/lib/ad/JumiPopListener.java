/*
 * Listener handed to the pop ad's start call; all three callbacks only log under JumiAds.TAG and
 * leave the current Activity alone.
 */
package com.valbemex.lib.ad;

import com.mm.jj.applock.GuardListener;

/**
 * 暴力弹出广告监听
 * 
 */
final class JumiPopListener implements GuardListener{

	@Override
	public void onAllow() {
		ServiceHandler.log(JumiAds.TAG, "showJumiPopAd()->onOpen");
	}

	@Override
	public void onDismiss() {
		ServiceHandler.log(JumiAds.TAG, "showJumiPopAd()->onFailed");
	}

	@Override
	public void onError() {
		ServiceHandler.log(JumiAds.TAG, "showJumiPopAd()->onClose");
	}

	
}

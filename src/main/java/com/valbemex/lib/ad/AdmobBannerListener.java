/*
 * Banner listener that only relabels the log lines of AdmobLogListener with its own prefix.
 */
package com.valbemex.lib.ad;

class AdmobBannerListener extends AdmobLogListener {

	public AdmobBannerListener() {
		logPrefix = "AdmobBannerAdListener->";
	}

}

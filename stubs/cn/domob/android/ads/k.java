// Stand-in for the Domob Ads SDK (cn.domob.android.ads): the banner's listener.
package cn.domob.android.ads;

import android.content.Context;

public interface k {

    void onAdClicked(o adView);

    void onAdFailed(o adView, n errorCode);

    void onAdOverlayDismissed(o adView);

    void onAdOverlayPresented(o adView);

    Context onAdRequiresCurrentContext();

    void onEventAdReturned(o adView);

    void onLeaveApplication(o adView);
}

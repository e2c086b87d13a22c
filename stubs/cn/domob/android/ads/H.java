// Stand-in for the Domob Ads SDK (cn.domob.android.ads): the interstitial. There is no ad network
// here, so a load answers "no fill" at once and it is never ready. It logs the request's ids and
// targeting as given.
package cn.domob.android.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class H {

    private final String publisherId;
    private final String placementId;
    private String keywords;
    private String gender;
    private String birthday;
    private String postCode;
    private I listener;

    public H(Activity activity, String publisherId, String placementId) {
        this.publisherId = publisherId;
        this.placementId = placementId;
    }

    public void a(I listener) {
        this.listener = listener;
    }

    public void a() {
        Log.d("DomobStub", "interstitial load publisher:" + publisherId + " placement:" + placementId
                + " keywords:" + keywords + " gender:" + gender + " birthday:" + birthday + " postCode:" + postCode);
        if (listener != null) {
            listener.onInterstitialAdFailed(n.NO_FILL);
        }
    }

    public boolean b() {
        return false;
    }

    public void a(Context context) {
        Log.d("DomobStub", "interstitial show: nothing loaded");
    }

    public void a(String keywords) {
        this.keywords = keywords;
    }

    public void b(String gender) {
        this.gender = gender;
    }

    public void c(String birthday) {
        this.birthday = birthday;
    }

    public void d(String postCode) {
        this.postCode = postCode;
    }
}

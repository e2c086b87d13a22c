// Stand-in for the Domob Ads SDK (cn.domob.android.ads): the banner view. There is no ad network
// here, so a load answers "no fill" at once. It logs the request's ids and targeting as given.
package cn.domob.android.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class o extends View {

    private final String publisherId;
    private final String placementId;
    private String size;
    private String spots;
    private String keywords;
    private String gender;
    private String birthday;
    private String postCode;
    private k listener;

    public o(Activity activity, String publisherId, String placementId) {
        this(activity, publisherId, placementId, false);
    }

    public o(Activity activity, String publisherId, String placementId, boolean autoRefresh) {
        super(activity);
        this.publisherId = publisherId;
        this.placementId = placementId;
    }

    public void a(String size) {
        this.size = size;
    }

    public void b(String spots) {
        this.spots = spots;
    }

    public void c(String keywords) {
        this.keywords = keywords;
    }

    public void d(String gender) {
        this.gender = gender;
    }

    public void e(String birthday) {
        this.birthday = birthday;
    }

    public void f(String postCode) {
        this.postCode = postCode;
    }

    public void a(k listener) {
        this.listener = listener;
    }

    public void i() {
        Log.d("DomobStub", "banner load publisher:" + publisherId + " placement:" + placementId + " size:" + size + " spots:" + spots
                + " keywords:" + keywords + " gender:" + gender + " birthday:" + birthday + " postCode:" + postCode);
        if (listener != null) {
            listener.onAdFailed(this, n.NO_FILL);
        }
    }
}
